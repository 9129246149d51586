/*
 * Holds a products repository and builds responseSeenLesson from seenRequest through a callback
 * that receives this view model.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

public final class DownloadsByProductViewModel extends ViewModel {

    public final ProductsRepository repository;

    /**
     * seenRequest must be assigned first, since responseSeenLesson is built from it.
     */
    public DownloadsByProductViewModel(ProductsRepository repository){
        this.repository = repository;
        // The response is mapped from seenRequest: each request set there is sent.
        seenRequest = new N_2();
        // Passing this gives the callback access to the public repository field.
        responseSeenLesson = X_2.k(seenRequest, new DownloadsByProductViewModel$responseSeenLesson$1(this));
    }

    public final N_2 seenRequest;

    public final L_2 responseSeenLesson;
    }
