/*
 * Exposes the options sheet's root LinearLayout and its four required children. The constructor is
 * private, so inflate is the only way to get one. It builds bottom_sheet_options and attaches it
 * if asked. It then checks extra, subtitle, recycler and buttons in that order, throwing a
 * NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of bottom_sheet_options, the options bottom sheet (BottomSheetDialogFragment): title
 * (extra), subtitle, the options' list and the buttons row.
 */
public final class OptionsSheetBinding implements LayoutBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView extra;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout buttons;

    /**
     * Private, so every instance has passed the lookups in inflate, which is what backs the
     * NonNull marks on the fields.
     */
    private OptionsSheetBinding(@NonNull LinearLayout root, @NonNull TextView extra, @NonNull TextView subtitle,
            @NonNull RecyclerView recycler, @NonNull LinearLayout buttons) {
        this.root = root;
        this.extra = extra;
        this.subtitle = subtitle;
        this.recycler = recycler;
        this.buttons = buttons;
    }

    @NonNull
    public static OptionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that is searched and cast to
        // LinearLayout; with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.bottom_sheet_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The labeled block lets any failed lookup jump straight to the shared throw. id still
        // holds the ID that failed, e.g. R.id.recycler when extra and subtitle were found but
        // recycler was not.
        missingId: {
            id = R.id.extra;
            TextView extra = (TextView) ViewLookup.findChildViewById(id, root);
            if (extra == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewLookup.findChildViewById(id, root);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewLookup.findChildViewById(id, root);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.buttons;
            LinearLayout buttons = (LinearLayout) ViewLookup.findChildViewById(id, root);
            if (buttons == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout with another root type throws
            // ClassCastException here.
            return new OptionsSheetBinding((LinearLayout) root, extra, subtitle, recycler, buttons);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
