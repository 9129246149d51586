/*
 * Lays out the home categories as rows, each row a horizontal RecyclerView filled by a
 * LessonAdapter or a ProductAdapter depending on the category. Every row starts from the single
 * scrollOffset held here. Binding scrolls the row by that offset before its next draw, and
 * scrolling a row passes the row's horizontal offset to OnBindViewHolderLambda. saveState and
 * restoreState keep the offset in a Bundle under a key built from the first category's item id.
 */
package com.garreno.app.ui.main.home;

import ui.home.LessonAdapter;
import L6.LessonInteraction;
import ui.home.ProductAdapter;
import L6.ProductInteraction;
import L6.HomeCategoryDiffCallback;
import L6.HomeCategoryViewHolder;

import app.ui.binding.DualListBinding;

import android.view.View;
import android.view.ViewGroup;

import android.os.Bundle;
import androidx.core.view.OneShotPreDrawListener;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.HomeCategory;

import kotlin.jvm.internal.Intrinsics;

public final class ProductsHorizontalWrapperAdapter extends ListAdapter<HomeCategory, RecyclerView.ViewHolder> {

    public final ProductInteraction productInteraction;
    public final LessonInteraction lessonInteraction;
    public final int viewWidth;
    /**
     * Horizontal offset each row is scrolled to when it is bound.
     */
    public int scrollOffset;
    /**
     * Product rows share this pool, so their item views can be reused across rows; lesson rows use
     * their own pool instead.
     */
    public final RecyclerView.RecycledViewPool sharedViewPool;

    public ProductsHorizontalWrapperAdapter(ProductInteraction productInteraction, LessonInteraction lessonInteraction, int viewWidth){
        super(new HomeCategoryDiffCallback());
        this.productInteraction = productInteraction;
        this.lessonInteraction = lessonInteraction;
        this.viewWidth = viewWidth;


        sharedViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public long getItemId(int i){
        // Category id plus 2000, with a null id counted as 0. Id 5 gives 2005; a null id gives
        // 2000.
        HomeCategory homeCategory = (HomeCategory) getCurrentList().get(i);
        Integer id = homeCategory.getId();
        return (long) ((id != null ? id : 0) + 2000);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof HomeCategoryViewHolder) {
            HomeCategoryViewHolder homeCategoryViewHolder = (HomeCategoryViewHolder) holder;
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            HomeCategory category = (HomeCategory) item;
            // Read once at bind time; the pre-draw scroll below uses this value, not any later
            // change to the field.
            int i2 = this.scrollOffset;
            OnBindViewHolderLambda scrollListener = new OnBindViewHolderLambda(this);
            homeCategoryViewHolder.itemView.getContext();
            // Builds a fresh horizontal, non-reversed layout manager on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(homeCategoryViewHolder.itemView.getContext(), 0, false);
            DualListBinding dualListBinding = homeCategoryViewHolder.binding;
            dualListBinding.firstList.setLayoutManager(layoutManager);
            RecyclerView categoryList = dualListBinding.firstList;
            categoryList.setHasFixedSize(true);
            categoryList.setNestedScrollingEnabled(false);
            // Runs once, just before the row's next draw, after which OneShotPreDrawListener
            // removes itself.
            OneShotPreDrawListener.add(categoryList, () -> categoryList.scrollBy(i2, 0));
            // A recycled holder still carries the listener from its last bind. Clearing first
            // keeps exactly one listener on the row.
            categoryList.clearOnScrollListeners();
            categoryList.addOnScrollListener(new RecyclerView.OnScrollListener() { @Override public void onScrolled(RecyclerView rv, int dx, int dy) { scrollListener.invoke(rv.computeHorizontalScrollOffset()); } });
            if (category.isLessonType()) {
                // Set explicitly because a recycled row may still hold the shared pool from an
                // earlier product bind.
                categoryList.setRecycledViewPool(null);
                ProductsHorizontalWrapperAdapter homeCategoryAdapter = homeCategoryViewHolder.adapter;
                LessonInteraction lessonInteraction = homeCategoryAdapter.lessonInteraction;
                int viewWidth = homeCategoryAdapter.viewWidth;
                LessonAdapter lessonAdapter = new LessonAdapter(lessonInteraction, viewWidth);
                // PREVENT_WHEN_EMPTY holds back restoring the row's saved layout state until the
                // adapter has items.
                lessonAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                lessonAdapter.setHasStableIds(true);
                lessonAdapter.submitList(category.getLessons());
                categoryList.setAdapter(lessonAdapter);
                return;
            }
            categoryList.setRecycledViewPool(homeCategoryViewHolder.adapter.sharedViewPool);
            ProductsHorizontalWrapperAdapter homeCategoryAdapter2 = homeCategoryViewHolder.adapter;
            ProductInteraction productInteraction = homeCategoryAdapter2.productInteraction;
            int viewWidth2 = homeCategoryAdapter2.viewWidth;
            ProductAdapter productAdapter = new ProductAdapter(productInteraction, viewWidth2);
            productAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            productAdapter.setHasStableIds(true);
            productAdapter.submitList(category.getProducts());
            categoryList.setAdapter(productAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout's root must be a RecyclerView. It serves both as the binding root and as
        // firstList.
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558662, viewGroup, false);
        if (inflate != null) {
            RecyclerView recyclerView = (RecyclerView) inflate;
            DualListBinding dualListBinding = new DualListBinding(recyclerView, recyclerView, 0);
            return new HomeCategoryViewHolder(this, dualListBinding);
        }
        // Reached only if inflate returns null.
        throw new NullPointerException("rootView");
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports the same view type, the layout id itself.
        return 2131558662;
    }

    /** Keeps the shared horizontal offset of the rows in the home's saved scroll bundle. */
    public final void saveState(Bundle bundle) {
        if (bundle != null && getItemCount() != 0) {
            // For example, a first category with id 7 is stored under "scroll_offset_2007". A null
            // bundle or an empty list saves nothing.
            bundle.putInt("scroll_offset_" + getItemId(0), this.scrollOffset);
        }
    }

    /** Puts back the offset saveState stored, so rebound rows start where they were. */
    public final void restoreState(Bundle bundle) {
        if (bundle != null && getItemCount() != 0) {
            // Keeps the current offset when the key is absent, such as when the first category
            // differs from the one saved.
            this.scrollOffset = bundle.getInt("scroll_offset_" + getItemId(0), this.scrollOffset);
        }
    }
}
