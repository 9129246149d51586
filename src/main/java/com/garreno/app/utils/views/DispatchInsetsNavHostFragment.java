/*
 * NavHostFragment whose root view hands window insets to an InsetsDispatchListener once the view
 * exists.
 */
package com.garreno.app.utils.views;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import app.views.InsetsDispatchListener;

public final class DispatchInsetsNavHostFragment extends NavHostFragment {
    /** Read by InsetsDispatchListener; carries no setting. */
    public static final int defaultValue = 0;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Calls super first so the host is set up; setOnApplyWindowInsetsListener then replaces
        // any listener already set on the root view.
        super.onViewCreated(view, bundle);
        view.setOnApplyWindowInsetsListener(new InsetsDispatchListener());
    }
}
