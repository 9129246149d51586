/*
 * Saves a note on request: setting a Note on request hands it to SaveNoteMapper with the products
 * repository. saveResponse follows the LiveData returned for the latest note, so observers see
 * only that save's result.
 */
package com.garreno.app.ui.notebook.edit_notebook;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Note;

public final class EditNotebookViewModel extends ViewModel {
    public final MutableLiveData<Note> request = new MutableLiveData<>();
    public final LiveData<Resource<Note>> saveResponse;

    public EditNotebookViewModel(ProductsRepository productsRepository) {
        this.saveResponse = Transformations.switchMap(request, (kotlin.jvm.functions.Function1) new SaveNoteMapper(productsRepository));
    }
}
