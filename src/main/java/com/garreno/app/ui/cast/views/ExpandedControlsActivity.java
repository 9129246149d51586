/*
 * Full-screen Cast controller opened from the notification and the media options. It keeps the
 * system bars visible and adds a Cast route button to its menu.
 */
package com.garreno.app.ui.cast.views;

import android.os.Bundle;
import android.view.Menu;

import com.garreno.app.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.util.media.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedControlsActivity extends ExpandedControllerActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the base controller has set up its window.
        AppUtils.showSystemBars(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The base menu items come first. The route button binds to media_route_menu_item, so that
        // id must exist in menu_expanded_controls, and returning true shows the menu.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_expanded_controls, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }
}
