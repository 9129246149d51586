/*
 * Loads the user's purchased products on request. Setting a value on requestTrigger drives
 * ResponseMyPurchases1 through switchMap, and that call supplies the LiveData the screen observes
 * through getMyPurchasesResponse.
 */
package com.garreno.app.ui.main.my_purchases.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Product;

import java.util.ArrayList;

public final class MyPurchasesViewModel extends ViewModel {
    public final ProductsRepository repository;
    public final MutableLiveData<Boolean> requestTrigger;
    public final LiveData<Resource<ArrayList<Product>>> responseMyPurchases;
    
    public MyPurchasesViewModel(ProductsRepository repository) {
        super();
        this.repository = repository;
        requestTrigger = new MutableLiveData<>();
        // switchMap runs only while responseMyPurchases has an active observer, and each new
        // trigger value drops the source from the previous request.
        responseMyPurchases = Transformations.switchMap(requestTrigger, (kotlin.jvm.functions.Function1) new ResponseMyPurchases1(this));
    }

    /** The purchases of the signed-in user, as the screen observes them. */
    public final LiveData<Resource<ArrayList<Product>>> getMyPurchasesResponse() {
        return responseMyPurchases;
    }
}
