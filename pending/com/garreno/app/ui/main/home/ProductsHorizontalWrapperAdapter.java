package com.garreno.app.ui.main.home;

import L6.LessonAdapter;
import L6.LessonInteraction;
import L6.ProductAdapter;
import L6.ProductInteraction;
import L6.HomeCategoryDiffCallback;
import L6.HomeCategoryViewHolder;

import S5.DualListBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.D_2;
import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.I0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.P_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$Adapter$StateRestorationPolicy;
import androidx.recyclerview.widget.w0_2;

import com.garreno.persistence.model.HomeCategory;

import d.ViewAction;

import app.community.actions.Intrinsics;

public final class ProductsHorizontalWrapperAdapter extends P_2 {

    public final ProductInteraction productInteraction;
    public final LessonInteraction lessonInteraction;
    public final int viewWidth;
    public int scrollOffset;
    public final w0_2 sharedViewPool;

    public ProductsHorizontalWrapperAdapter(ProductInteraction productInteraction, LessonInteraction lessonInteraction, int viewWidth){
        super(new HomeCategoryDiffCallback());
        this.productInteraction = productInteraction;
        this.lessonInteraction = lessonInteraction;
        this.viewWidth = viewWidth;


        sharedViewPool = new w0_2();
    }

    @Override
    public long getItemId(int i){
        // Ids are offset by 2000, and a category with no id counts as 0, so every id-less category
        // shares the id 2000.
        HomeCategory homeCategory = (HomeCategory) a_2.f.get(i);
        Integer id = homeCategory.getId();
        return (long) ((id != null ? id : 0) + 2000);
    }

    @Override
    public void onBindViewHolder(I0_2 holder, int i) {
        Intrinsics.k(holder, "holder");
        if (holder instanceof HomeCategoryViewHolder) {
            HomeCategoryViewHolder homeCategoryViewHolder = (HomeCategoryViewHolder) holder;
            Object item = a(i);
            Intrinsics.j(item, "getItem(...)");
            HomeCategory category = (HomeCategory) item;
            int i2 = this.scrollOffset;
            ProductsHorizontalWrapperAdapter$onBindViewHolder$1 scrollListener = new ProductsHorizontalWrapperAdapter$onBindViewHolder$1(this);
            homeCategoryViewHolder.itemView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(0, false);
            DualListBinding dualListBinding = homeCategoryViewHolder.binding;
            dualListBinding.recyclerView.setLayoutManager(layoutManager);
            RecyclerView categoryList = dualListBinding.recyclerView;
            categoryList.setHasFixedSize(true);
            categoryList.setNestedScrollingEnabled(false);
            // A fresh layout manager and scroll listener are set on every bind, with the shared
            // scrollOffset passed in so each row starts at the same horizontal position.
            D_2.a(categoryList, new ViewAction(categoryList, dualListBinding, i2, 8));
            categoryList.addOnScrollListener(new A_2(scrollListener, 5));
            if (category.isLessonType()) {
                // Lesson rows get no shared pool, while product rows share one pool across
                // categories so their item views are reused.
                categoryList.setRecycledViewPool(null);
                ProductsHorizontalWrapperAdapter homeCategoryAdapter = homeCategoryViewHolder.adapter;
                LessonInteraction lessonInteraction = homeCategoryAdapter.lessonInteraction;
                int viewWidth = homeCategoryAdapter.viewWidth;
                LessonAdapter lessonAdapter = new LessonAdapter(lessonInteraction, viewWidth);
                // Restoration waits until the inner list has items, so a saved scroll position
                // isn't lost on an empty list.
                lessonAdapter.setStateRestorationPolicy(RecyclerView$Adapter$StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                lessonAdapter.setHasStableIds(true);
                lessonAdapter.c(category.getLessons());
                categoryList.setAdapter(lessonAdapter);
                return;
            }
            categoryList.setRecycledViewPool(homeCategoryViewHolder.adapter.sharedViewPool);
            ProductsHorizontalWrapperAdapter homeCategoryAdapter2 = homeCategoryViewHolder.adapter;
            ProductInteraction productInteraction = homeCategoryAdapter2.productInteraction;
            int viewWidth2 = homeCategoryAdapter2.viewWidth;
            ProductAdapter productAdapter = new ProductAdapter(productInteraction, viewWidth2);
            productAdapter.setStateRestorationPolicy(RecyclerView$Adapter$StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            productAdapter.setHasStableIds(true);
            productAdapter.c(category.getProducts());
            categoryList.setAdapter(productAdapter);
        }
    }

    @Override
    public I0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = com.google.android.gms.internal.gtm.a.n(viewGroup, "parent", 2131558662, viewGroup, false);
        if (inflate != null) {
            RecyclerView recyclerView = (RecyclerView) inflate;
            DualListBinding dualListBinding = new DualListBinding(recyclerView, recyclerView, 0);
            return new HomeCategoryViewHolder(this, dualListBinding);
        }
        // The inflated root must be a RecyclerView; a null root fails here at once.
        throw new NullPointerException("rootView");
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so one view type covers all categories.
        return 2131558662;
    }
}
