/*
 * Inflates fragment_quiz_intro and binds its one required RecyclerView, throwing with that ID's
 * resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/** Binding of fragment_quiz_intro (QuizIntroFragment): the list showing the quiz lesson. */
public final class FragmentQuizIntroBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public FragmentQuizIntroBinding(@NonNull FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentQuizIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the view is added by hand only when attachToParent is true,
        // which then needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_quiz_intro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        View recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Both casts throw ClassCastException if the layout's root is not a FrameLayout or
        // recycler_view is not a RecyclerView.
        return new FragmentQuizIntroBinding((FrameLayout) view, (RecyclerView) recyclerView);
    }
}
