/*
 * Binds quiz_fragment's root LinearLayout, a nested AppBarBinding built from its app_bar child,
 * the ViewPager2 and a MaterialButton. inflate only builds the layout and attaches it if asked,
 * then defers to bind. bind checks app_bar, pager and retry_button in that order and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of quiz_fragment: the app bar (an AppBarBinding), the pager of quiz pages and the button
 * that moves to the next page.
 */
public final class QuizFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding headerBinding;
    public final ViewPager2 pager;
    public final MaterialButton retryButton;

    public QuizFragmentBinding(LinearLayout root, AppBarBinding headerBinding, ViewPager2 pager, MaterialButton retryButton) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.pager = pager;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static QuizFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind casts to
        // LinearLayout; attachToParent true requires a non-null parent.
        View view = inflater.inflate(R.layout.quiz_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static QuizFragmentBinding bind(View view) {
        int missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(view, missingId);
        if (appBar != null) {
            // The nested binding is created as soon as app_bar is found, before pager and
            // retry_button are checked, so it runs even when a later lookup then fails.
            AppBarBinding headerBinding = AppBarBinding.bindAppBar(appBar);
            missingId = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, missingId);
            if (pager != null) {
                missingId = R.id.retry_button;
                MaterialButton retryButton = ViewBindings.findChildViewById(view, missingId);
                if (retryButton != null) {
                    return new QuizFragmentBinding((LinearLayout) view, headerBinding, pager, retryButton);
                }
            }
        }
        // missingId still holds the ID whose lookup failed, since each ID is assigned just before
        // its search.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
