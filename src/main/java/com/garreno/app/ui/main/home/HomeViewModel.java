/*
 * Keeps the home screen's state across recreation by mirroring it into SavedStateHandle. The
 * constructor reads back the scroll map, the scroll Bundle, the home data, the header type and the
 * selected tag, and writes each one again. Setting a value on responseHomeMutable makes
 * ResponseHomeLambda produce a new Resource<Home> stream through switchMap. Tag selection goes
 * through setSelectedTag, which updates the field, the saved state and selectedTagMutable
 * together.
 */
package com.garreno.app.ui.main.home;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garreno.app.api.Resource;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.Home;
import com.garreno.persistence.model.HomeCategory;
import com.garreno.persistence.model.HomeTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class HomeViewModel extends ViewModel {

    public Home home;
    public HomeTag selectedTag;
    public final MutableLiveData selectedTagMutable;
    public final SavedStateHandle savedStateHandle;

    /**
     * Observers of selectedTagMutable are notified only after the tag is already in the field and
     * in the saved state, so reading either one inside an observer gives the same tag.
     */
    public final void setSelectedTag(HomeTag tag){
        this.selectedTag = tag;
        this.savedStateHandle.set("state.home.selected_tag", tag);
        this.selectedTagMutable.setValue(this.selectedTag);
    }

    public HomeViewModel(ProductsRepository contentRepository, SavedStateHandle savedStateHandle) {
        this.contentRepository = contentRepository;
        this.savedStateHandle = savedStateHandle;
        this.responseHomeMutable = new MutableLiveData();
        new LinkedHashMap();
        this.scrollStateBundle = androidx.core.os.BundleKt.bundleOf();
        this.selectedTagMutable = new MutableLiveData(null);
        // Each saved entry is restored, or created empty when absent, and then written back, so
        // the handle holds an entry under every key from the start.
        Map state = (Map) this.savedStateHandle.get("state.scroll_state");
        if (state == null) {
            state = new LinkedHashMap();
        }
        this.scrollState = state;
        this.savedStateHandle.set("state.scroll_state", state);

        Bundle bundleState = (Bundle) this.savedStateHandle.get("state.scroll_state_bundle");
        if (bundleState == null) {
            bundleState = androidx.core.os.BundleKt.bundleOf();
        }
        this.scrollStateBundle = bundleState;
        this.savedStateHandle.set("state.scroll_state_bundle", bundleState);
        // home and appBarType may come back null; they are written back exactly as read.
        this.home = (Home) this.savedStateHandle.get("state.home");
        this.savedStateHandle.set("state.home", this.home);
        this.appBarType = (String) this.savedStateHandle.get("state.home.appbartype");
        this.savedStateHandle.set("state.home.appbartype", this.appBarType);
        // Must follow the creation of selectedTagMutable, because setSelectedTag sets its value. A
        // null saved tag publishes null.
        setSelectedTag((HomeTag) this.savedStateHandle.get("state.home.selected_tag"));
        this.responseHome = Transformations.switchMap(this.responseHomeMutable, (Function1) new ResponseHomeLambda(this));
    }

    /**
     * Keeps only the tags whose type is non-null and not "default". For example, tags typed null,
     * "default" and "video" leave only the "video" tag. A null list gives Kotlin's shared empty
     * list, which is read-only.
     */
    public static List<HomeTag> filterNonDefaultTags(ArrayList<HomeTag> list) {
        List result;
        if (list != null) {
            result = new ArrayList();
            for (Object element : list) {
                HomeTag tag = (HomeTag) element;
                if (tag.getType() != null && !Intrinsics.areEqual(tag.getType(), "default")) {
                    result.add(element);
                }
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    public final ProductsRepository contentRepository;
    public Bundle scrollStateBundle;
    public final MutableLiveData responseHomeMutable;
    public final Map scrollState;
    public final LiveData<Resource<Home>> responseHome;
    public String appBarType;
    public String pendingHomeId;

    /** Url of the blurred header background now shown (or loading). */
    public String backgroundKey;

    /** True when imageUrl is the background already shown, so it is not loaded again. */
    public final boolean isCurrentlyLoaded(String imageUrl) {
        return Intrinsics.areEqual(imageUrl, this.backgroundKey);
    }

    /** The header type shown (carousel, card, regular, carousel_card), kept in appBarType. */
    public final String getState() {
        return this.appBarType;
    }

    public final void setState(String state) {
        this.appBarType = state;
    }

    /** The trigger of responseHome: each value set (re)loads the home (onResume, retry). */
    public final MutableLiveData<Boolean> getAcknowledged() {
        return this.responseHomeMutable;
    }

    /**
     * Delegates to FilterCategoriesByTagKt, passing this ViewModel along with the home.
     */
    public final ArrayList<HomeCategory> filterCategoriesByTag(Home home) {
        return FilterCategoriesByTagKt.filterCategoriesByTag(home, this);
    }
}
