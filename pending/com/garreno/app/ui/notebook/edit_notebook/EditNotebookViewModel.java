package com.garreno.app.ui.notebook.edit_notebook;

import androidx.lifecycle.L_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

/**
 * saveResponse is derived from request through EditNotebookViewModel$responseSaveNote$1, which
 * holds the products repository rather than a user repository.
 */
public final class EditNotebookViewModel extends ViewModel {
    public final MutableLiveData request = new MutableLiveData();
    public final L_2 saveResponse;

    public EditNotebookViewModel(ProductsRepository productsRepository) {
        this.saveResponse = Transformations.k(request, new EditNotebookViewModel$responseSaveNote$1(productsRepository));
    }
}
