/*
 * Backs the favorites screen with two request streams. A Boolean trigger reloads the favorite
 * lessons, and a String trigger removes one favorite. switchMap maps each trigger to the LiveData
 * its lambda returns for the latest value.
 */
package com.garreno.app.ui.main.favorites.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Lesson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public final class FavoritesViewModel extends ViewModel {

    public final ProductsRepository contentRepository;
    public final LiveData<Resource<ArrayList<Lesson>>> responseFavoritesLessons;
    public final MutableLiveData<Boolean> responseFavoritesLessonsMutable;
    public final LiveData<Resource<ResponseBody>> responseRemoveFavorite;
    /**
     * Each String set here is passed to ResponseRemoveFavoriteLambda. Setting a new String before
     * the last removal reports makes responseRemoveFavorite follow only the newer request.
     */
    public final MutableLiveData<String> responseRemoveFavoriteMutable;

    public FavoritesViewModel(ProductsRepository contentRepository){
        this.contentRepository = contentRepository;
        this.responseFavoritesLessonsMutable = new MutableLiveData<>();
        this.responseFavoritesLessons = Transformations.switchMap(this.responseFavoritesLessonsMutable, (kotlin.jvm.functions.Function1) new ResponseFavoritesLessonsLambda(this));
        this.responseRemoveFavoriteMutable = new MutableLiveData<>();
        this.responseRemoveFavorite = Transformations.switchMap(this.responseRemoveFavoriteMutable, (kotlin.jvm.functions.Function1) new ResponseRemoveFavoriteLambda(this));
    }
}
