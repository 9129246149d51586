package com.garreno.app.ui.main.home;

import android.os.Bundle;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.persistence.model.Home;
import com.garreno.persistence.model.HomeTag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import app.community.actions.Intrinsics;

public final class HomeViewModel extends ViewModel {

    public Home home;
    public HomeTag selectedTag;
    public final N_2 selectedTagMutable;
    public final c0_2 savedStateHandle;

    /**
     * The tag is stored in the saved state and also published, so observers and a restored process
     * both see it.
     */
    public final void setSelectedTag(HomeTag tag){
        this.selectedTag = tag;
        this.savedStateHandle.c(tag, "state.home.selected_tag");
        this.selectedTagMutable.l(this.selectedTag);
    }

    public HomeViewModel(ProductsRepository contentRepository, c0_2 savedStateHandle) {
        this.contentRepository = contentRepository;
        this.savedStateHandle = savedStateHandle;
        this.responseHomeMutable = new N_2();
        new LinkedHashMap();
        this.scrollStateBundle = androidx.core.os.a.b();
        this.selectedTagMutable = new N_2(null);
        // Each entry read from saved state is written back at once so the handle owns the same map
        // or bundle this model changes.
        Map state = (Map) this.savedStateHandle.b("state.scroll_state");
        if (state == null) {
            state = new LinkedHashMap();
        }
        this.scrollState = state;
        this.savedStateHandle.c(state, "state.scroll_state");

        Bundle bundleState = (Bundle) this.savedStateHandle.b("state.scroll_state_bundle");
        if (bundleState == null) {
            bundleState = androidx.core.os.a.b();
        }
        this.scrollStateBundle = bundleState;
        this.savedStateHandle.c(bundleState, "state.scroll_state_bundle");
        this.home = (Home) this.savedStateHandle.b("state.home");
        this.savedStateHandle.c(this.home, "state.home");
        this.appBarType = (String) this.savedStateHandle.b("state.home.appbartype");
        this.savedStateHandle.c(this.appBarType, "state.home.appbartype");
        // Restoring the tag through the setter also publishes it, so observers get the restored
        // value on start.
        setSelectedTag((HomeTag) this.savedStateHandle.b("state.home.selected_tag"));
        this.responseHome = X_2.k(this.responseHomeMutable, new HomeViewModel$responseHome$1(this));
    }

    public static List filterNonDefaultTags(ArrayList list) {
        List result;
        if (list != null) {
            result = new ArrayList();
            for (Object element : list) {
                HomeTag tag = (HomeTag) element;
                // Tags with a null type or the type "default" are dropped; a null list gives an
                // empty list.
                if (tag.getType() != null && !Intrinsics.a(tag.getType(), "default")) {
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
    public final N_2 responseHomeMutable;
    public final Map scrollState;
    public final L_2 responseHome;
    public String appBarType;
    public String pendingHomeId;
}
