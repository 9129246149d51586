/*
 * Keeps the products repository as lessonRepository and builds a switchMap from a new
 * MutableLiveData through a mapper given this view model; the user repository argument is not
 * stored.
 */
package com.garreno.app.ui.pspdf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.repository.UserRepository;

public final class PSPDFViewModel extends ViewModel {
    public final ProductsRepository lessonRepository;

    public PSPDFViewModel(ProductsRepository productsRepository, UserRepository userRepository) {
        this.lessonRepository = productsRepository;
        Transformations.switchMap(new MutableLiveData(), new PSPDFViewModel$responseSeenLesson$1(this));
    }
}
