/*
 * Binds quiz_result, a LinearLayout root with a title and a subtitle TextView. inflate builds the
 * layout and attaches it if asked. It then checks title_text and subtitle_text in turn and throws
 * a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * Binding of quiz_result, the quiz's result page: a title over a subtitle.
 */
public final class TwoTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;

    public TwoTextBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no separate bind; the lookup is done here, after the layout is inflated without
     * attachment so the returned view is its own root.
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.quiz_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int missingId = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(view, missingId);
        if (titleText != null) {
            missingId = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(view, missingId);
            if (subtitleText != null) {
                return new TwoTextBinding((LinearLayout) view, titleText, subtitleText);
            }
        }
        // missingId holds the ID that failed, e.g. R.id.subtitle_text when only the title was
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
