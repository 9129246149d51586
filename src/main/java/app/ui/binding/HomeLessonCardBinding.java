/*
 * Inflates item_home_lesson and binds the seven children of a lesson card. inflate optionally
 * attaches the root to parent, then runs the lookups inside a labeled block. Each null result
 * breaks out to a throw that names the failing ID, and only when all seven are found does inflate
 * reach the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;
import com.google.android.material.card.MaterialCardView;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binds item_home_lesson, the lesson card of a home category row (continue watching and other
 * lesson categories): card with thumb, status and seen icons and progress, title and subtitle.
 */
public final class HomeLessonCardBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ProgressBar progressSeen;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Stores the views as given without checking them; inflate is the path that ensures they are
     * non-null.
     */
    public HomeLessonCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
            @NonNull ImageView thumb, @NonNull ImageView statusIcon, @NonNull ImageView checkIcon,
            @NonNull ProgressBar progressSeen, @NonNull TextView title, @NonNull TextView subtitle) {
        this.root = root;
        this.card = card;
        this.thumb = thumb;
        this.statusIcon = statusIcon;
        this.checkIcon = checkIcon;
        this.progressSeen = progressSeen;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static HomeLessonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent remains the source of layout parameters, and the attach
        // is left to the explicit addView below, which runs only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_home_lesson, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id carries the ID being looked up into the throw after the block. It is reassigned
        // before every lookup, so the message names the first view that was missing.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = (MaterialCardView) ViewLookup.findChildViewById(id, view);
            // Every check follows this pattern: break on null, otherwise keep the view and go on.
            // With card, thumb and status_icon present and check_icon absent, the block exits with
            // id set to R.id.check_icon.
            if (card == null) {
                break missingId;
            }
            id = R.id.thumb;
            ImageView thumb = (ImageView) ViewLookup.findChildViewById(id, view);
            if (thumb == null) {
                break missingId;
            }
            id = R.id.status_icon;
            ImageView statusIcon = (ImageView) ViewLookup.findChildViewById(id, view);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.check_icon;
            ImageView checkIcon = (ImageView) ViewLookup.findChildViewById(id, view);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.progress_seen;
            ProgressBar progressSeen = (ProgressBar) ViewLookup.findChildViewById(id, view);
            if (progressSeen == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewLookup.findChildViewById(id, view);
            if (subtitle == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so the layout's top view must be one or this
            // line throws a ClassCastException.
            return new HomeLessonCardBinding((ConstraintLayout) view, card, thumb, statusIcon,
                    checkIcon, progressSeen, title, subtitle);
        }
        // getResourceName gives the full resource name of the int ID, so the message shows a
        // readable name instead of a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
