/*
 * Binds fragment_read_notebook: inflate creates the layout and calls bind, which finds the app
 * bar, wraps it in AppBarBinding, then finds the titleText view. A missing view stops binding with
 * a NullPointerException naming its ID.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of fragment_read_notebook: the app bar and the note's text.
 */
public final class FragmentReadNotebookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final TextView titleText;

    private FragmentReadNotebookBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_read_notebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static FragmentReadNotebookBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID under lookup, so a break carries the missing one out; with only
        // title_text absent, the message names R.id.title_text.
        missingId: {
            id = R.id.app_bar;
            View appBarView = ViewLookup.findChildViewById(id, rootView);
            if (appBarView == null) {
                break missingId;
            }
            AppBarBinding appBar = AppBarBinding.bindAppBar(appBarView);
            id = R.id.title_text;
            TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            // Both views exist here; the root is cast to LinearLayout.
            return new FragmentReadNotebookBinding((LinearLayout) rootView, appBar, titleText);
        }
        // Only reached after a break; getResourceName gives the package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
