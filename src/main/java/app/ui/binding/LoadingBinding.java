/*
 * Inflates a layout and confirms it contains the loading progress bar before wrapping its
 * ConstraintLayout root. The lookup serves only as a presence check; the binding holds just the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

public final class LoadingBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // variant tells which layout the binding was built from; it is not stored here
    public LoadingBinding(@NonNull ConstraintLayout rootView, int variant) {
        this.rootView = rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.activity_card_adapter_demo, parent, false);
        int id;
        missingId: {
            // If this lookup returns null, the break skips the return and the exception below
            // names this ID.
            id = R.id.loadingOverlayProgress;
            ProgressBar loadingOverlayProgress = (ProgressBar) ViewLookup.findChildViewById(id, root);
            if (loadingOverlayProgress == null) {
                break missingId;
            }
            // Passes variant 1, which the constructor does not store; the root must be a
            // ConstraintLayout or the cast throws.
            return new LoadingBinding((ConstraintLayout) root, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
