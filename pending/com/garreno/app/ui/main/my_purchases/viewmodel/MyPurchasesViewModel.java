package com.garreno.app.ui.main.my_purchases.viewmodel;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;

/**
 * Purchases are requested by setting a value on the trigger; the response is derived from each new
 * trigger value.
 */
public final class MyPurchasesViewModel extends ViewModel {
    public final ProductsRepository repository;
    public final N_2 requestTrigger;
    public final L_2 responseMyPurchases;
    
    public MyPurchasesViewModel(ProductsRepository repository) {
        super();
        this.repository = repository;
        requestTrigger = new N_2();
        // Every trigger update runs a new repository request through the mapping function.
        responseMyPurchases = X_2.k(requestTrigger, new MyPurchasesViewModel$responseMyPurchases$1(this));
    }
}
