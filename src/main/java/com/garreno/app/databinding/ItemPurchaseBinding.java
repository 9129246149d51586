package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of item_purchase: a purchased product with its name and description.
 */
public final class ItemPurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descriptionText;

    private ItemPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static ItemPurchaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name_text;
            TextView nameText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }
            return new ItemPurchaseBinding((LinearLayout) rootView, nameText, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
