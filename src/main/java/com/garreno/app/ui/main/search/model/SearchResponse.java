/*
 * Holds search results as a list of categories; Gson fills it from the "searchResult" JSON key,
 * and it can be passed between components as a Parcelable. isEmpty treats a result as empty unless
 * some category has at least one product or lesson. writeToParcel writes the list size and then
 * each category, and CREATOR rebuilds an instance from that layout. equals, hashCode and toString
 * all work from the list alone.
 */
package com.garreno.app.ui.main.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garreno.persistence.model.HomeCategory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import creators.ParcelableCreator;

public final class SearchResponse implements Parcelable {
    @SerializedName("searchResult")
    private final ArrayList<HomeCategory> searchResult;
    /**
     * Must read back what writeToParcel writes, in the same order: the count first, then that many
     * categories.
     */
    public static final Parcelable.Creator<SearchResponse> CREATOR = new ParcelableCreator(17);
    
    public SearchResponse(ArrayList<HomeCategory> searchResult) {
        super();
        this.searchResult = searchResult;
    }
    
    public final ArrayList<HomeCategory> getSearchResult() {
        return searchResult;
    }
    
    // True when no category holds any products or lessons
    public final boolean isEmpty() {
        // Stops at the first category with content. For example, categories [no products, empty
        // lessons] and [one lesson] return false at the second, and an empty list returns true.
        for (HomeCategory category : searchResult) {
            Collection<?> products = category.getProducts();
            // A null collection counts the same as an empty one.
            if (products != null && !products.isEmpty()) {
                return false;
            }
            Collection<?> lessons = category.getLessons();
            if (lessons != null && !lessons.isEmpty()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The size comes first so the reader knows how many categories follow.
        out.writeInt(searchResult.size());
        for (HomeCategory category : searchResult) {
            out.writeParcelable(category, flags);
        }
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResponse)) {
            return false;
        }
        SearchResponse response = (SearchResponse) other;
        // Two responses are equal when their lists hold equal categories in the same order, and
        // Objects.equals also covers the case where both lists are null.
        return Objects.equals(searchResult, response.searchResult);
    }
    
    @Override
    public final int hashCode() {
        return searchResult.hashCode();
    }
    
    @Override
    public final String toString() {
        return "SearchResponse(searchResult=" + searchResult + ")";
    }
}
