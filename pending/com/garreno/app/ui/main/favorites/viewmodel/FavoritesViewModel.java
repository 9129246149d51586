package com.garreno.app.ui.main.favorites.viewmodel;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

public final class FavoritesViewModel extends ViewModel {

    public final ProductsRepository contentRepository;
    public final L_2 responseFavoritesLessons;
    public final N_2 responseFavoritesLessonsMutable;
    public final L_2 responseRemoveFavorite;
    public final N_2 responseRemoveFavoriteMutable;

    public FavoritesViewModel(ProductsRepository contentRepository){
        this.contentRepository = contentRepository;
        this.responseFavoritesLessonsMutable = new N_2();
        this.responseFavoritesLessons = X_2.k(this.responseFavoritesLessonsMutable, new FavoritesViewModel$responseFavoritesLessons$1(this));
        this.responseRemoveFavoriteMutable = new N_2();
        this.responseRemoveFavorite = X_2.k(this.responseRemoveFavoriteMutable, new FavoritesViewModel$responseRemoveFavorite$1(this));
    }
}
