/*
 * Shows or hides a fragment's toolbar as navigation moves between destinations. On each
 * destination change, while the fragment is resumed, the toolbar becomes visible only when the new
 * destination id equals visibleDestinationId. In that case it also gets navigationIconRes as its
 * navigation icon, if one was given. Every other destination makes it INVISIBLE.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.garreno.app.base.BaseFragment;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarVisibilityListener implements NavController.OnDestinationChangedListener {
    public final Integer navigationIconRes;
    public final Toolbar toolbar;
    public final Integer visibleDestinationId;
    public final BaseFragment fragment;

    public ToolbarVisibilityListener(BaseFragment baseFragment, Integer visibleDestinationId, MaterialToolbar materialToolbar, Integer navigationIconRes) {
        this.fragment = baseFragment;
        this.visibleDestinationId = visibleDestinationId;
        this.toolbar = materialToolbar;
        this.navigationIconRes = navigationIconRes;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Toolbar toolbar = this.toolbar;
        Intrinsics.checkNotNullParameter(toolbar, "$toolbar");
        Intrinsics.checkNotNullParameter(navController, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        try {
            // Changes that arrive while the fragment is not resumed leave the toolbar as it is;
            // any exception thrown during the update is caught and ignored.
            if (fragment.isResumed()) {
                int destinationId = destination.getId();
                Integer visibleDestinationId = this.visibleDestinationId;
                // A null visibleDestinationId matches nothing, so the toolbar is hidden for every
                // destination; INVISIBLE keeps its layout space, unlike GONE.
                if (visibleDestinationId == null || destinationId != visibleDestinationId.intValue()) {
                    toolbar.setVisibility(View.INVISIBLE);
                    return;
                }
                toolbar.setVisibility(View.VISIBLE);
                Integer navigationIconRes = this.navigationIconRes;
                if (navigationIconRes != null) {
                    toolbar.setNavigationIcon(navigationIconRes.intValue());
                }
            }
        } catch (Exception unused) {
        }
    }
}
