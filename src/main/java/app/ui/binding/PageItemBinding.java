package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * A binding of one or two views whose layout is told by the variant its builder passes (tag chip,
 * story add button, PDF page, quiz question); the typed fields name the second view as its users
 * read it and are null where that view is of another type. bind() reads page_item, a quiz page.
 */
public final class PageItemBinding implements ViewBinding {
    public final View root;
    public final View leftView;
    public final int variant;

    /** A quiz question's statement, or a tag's text. */
    public final TextView textView;
    public final TextView tagText;
    /** A PDF page. */
    public final ImageView pageImage;
    /** A quiz page's list (page_item). */
    public final RecyclerView recyclerView;

    public PageItemBinding(View root, View leftView, int variant) {
        this.root = root;
        this.leftView = leftView;
        this.variant = variant;
        this.textView = leftView instanceof TextView ? (TextView) leftView : null;
        this.tagText = this.textView;
        this.pageImage = leftView instanceof ImageView ? (ImageView) leftView : null;
        this.recyclerView = leftView instanceof RecyclerView ? (RecyclerView) leftView : null;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PageItemBinding bind(View view) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            return new PageItemBinding(view, recyclerView, 0);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
    }
}
