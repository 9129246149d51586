/*
 * Holds typed references to the name and status text views of one item_subscription row. inflate
 * creates the row and passes it to bind, which can also wrap a row view that already exists. bind
 * looks up name_text before status_text and throws a NullPointerException naming the first one
 * absent.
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
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of item_subscription: a subscription row with its name and status.
 */
public final class ItemSubscriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    private ItemSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static ItemSubscriptionBinding bind(@NonNull View rootView) {
        // The last ID tried; a break leaves it naming the missing view. For example, when
        // name_text is found and status_text is not, it stays at status_text.
        int id;
        missingId: {
            id = R.id.name_text;
            TextView nameText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (statusText == null) {
                break missingId;
            }
            return new ItemSubscriptionBinding((LinearLayout) rootView, nameText, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
