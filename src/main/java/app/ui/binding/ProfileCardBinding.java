/*
 * Holds the views of a profile card and can be built from two layout shapes, one rooted at a
 * MaterialCardView and one at a ConstraintLayout. The two constructors assign the same fields from
 * different concrete types, which is why root, progress and footerNote are declared as broad View
 * types.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import viewbinding.LayoutBinding;

public final class ProfileCardBinding implements LayoutBinding {
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View progress;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView action;

    @NonNull
    public final View footerNote;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final MaterialCardView profileCard;

    /**
     * Card-rooted shape: root is itself a MaterialCardView, footerNote is a TextView, and progress
     * comes in as a plain View.
     */
    public ProfileCardBinding(@NonNull MaterialCardView profileCard, @NonNull ImageView avatar,
            @NonNull MaterialCardView root, @NonNull TextView name,
            @NonNull AppCompatImageView preview, @NonNull AppCompatImageView action,
            @NonNull View progress, @NonNull TextView subtitle, @NonNull TextView footerNote) {
        this.profileCard = profileCard;
        this.avatar = avatar;
        this.root = root;
        this.name = name;
        this.preview = preview;
        this.action = action;
        this.progress = progress;
        this.subtitle = subtitle;
        this.footerNote = footerNote;
    }

    /**
     * ConstraintLayout-rooted shape: progress is a ProgressBar and footerNote a
     * LinearLayoutCompat, so code that casts footerNote to TextView works only for bindings from
     * the other constructor.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView profileCard,
            @NonNull ImageView avatar, @NonNull ImageView preview, @NonNull ProgressBar progress,
            @NonNull ImageView action, @NonNull TextView name,
            @NonNull LinearLayoutCompat footerNote, @NonNull TextView subtitle) {
        this.root = root;
        this.profileCard = profileCard;
        this.avatar = avatar;
        this.preview = preview;
        this.progress = progress;
        this.action = action;
        this.name = name;
        this.footerNote = footerNote;
        this.subtitle = subtitle;
    }
}
