/*
 * Holds references to the views of a detail card rooted at a MaterialCardView, so callers reach
 * each child through a named final field instead of searching the view tree. Nothing here inflates
 * a layout or looks views up. Whoever builds the binding must find every view first and pass it
 * in, and the object only stores them. The fields are set once in the constructor and never
 * change, so a binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.LayoutBinding;

public final class CardDetailBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatButton action;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final LinearLayout header;

    /**
     * Root of the card, kept with its concrete MaterialCardView type so card-only setters need no
     * cast.
     */
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView location;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final FrameLayout badge;

    @NonNull
    public final TextView description;

    @NonNull
    public final FrameLayout extraFrame;

    @NonNull
    public final ImageView extraBadge;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView footerNote;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout extraHeader;

    @NonNull
    public final TextView extraLocation;

    @NonNull
    public final ImageView extraAvatar;

    @NonNull
    public final TextView extraName;

    @NonNull
    public final TextView title;

    /**
     * The only icon declared as AppCompatImageView; the other icons are plain ImageView fields, so
     * code that needs AppCompat methods must use this one or cast.
     */
    @NonNull
    public final AppCompatImageView extraIconOne;

    /**
     * A RecyclerView, so it shows nothing until the caller sets a layout manager and an adapter on
     * it.
     */
    @NonNull
    public final RecyclerView gallery;

    /**
     * Declared as AppCompatTextView while its counterpart footerNote is a plain TextView; code
     * moved between the two footers has to mind the type.
     */
    @NonNull
    public final AppCompatTextView extraFooterNote;

    @NonNull
    public final LinearLayout extraFooterRow;

    @NonNull
    public final TextView extraPrice;

    /**
     * A second MaterialCardView besides rootView; check which of the two a style change targets.
     */
    @NonNull
    public final MaterialCardView stats;

    @NonNull
    public final ImageView extraIconTwo;

    @NonNull
    public final ImageView extraThumbnail;

    @NonNull
    public final TextView status;

    @NonNull
    public final FrameLayout extraBadgeFrame;

    @NonNull
    public final ImageView extraBadgeIcon;

    @NonNull
    public final ImageView extraImage;

    @NonNull
    public final TextView extraDescription;

    @NonNull
    public final TextView extraLocationTop;

    public CardDetailBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatButton action,
            @NonNull TextView title, @NonNull ImageView preview,
            @NonNull LinearLayout footerRow, @NonNull TextView status,
            @NonNull TextView location, @NonNull TextView price,
            @NonNull ConstraintLayout content, @NonNull TextView name,
            @NonNull ImageView chevron, @NonNull TextView description,
            @NonNull FrameLayout badge, @NonNull ImageView thumbnail,
            @NonNull ImageView avatar, @NonNull TextView extraLocationTop,
            @NonNull ImageView icon, @NonNull TextView footerNote,
            @NonNull LinearLayout header, @NonNull TextView extraPrice,
            @NonNull FrameLayout frame, @NonNull MaterialCardView stats,
            @NonNull ImageView extraIconTwo, @NonNull AppCompatImageView extraIconOne,
            @NonNull ImageView extraBadge, @NonNull RecyclerView gallery,
            @NonNull LinearLayout extraHeader, @NonNull TextView extraName,
            @NonNull ImageView extraAvatar, @NonNull TextView extraLocation,
            @NonNull ImageView extraThumbnail, @NonNull ImageView extraBadgeIcon,
            @NonNull FrameLayout extraBadgeFrame, @NonNull ImageView extraImage,
            @NonNull TextView extraDescription, @NonNull LinearLayout extraFooterRow,
            @NonNull AppCompatTextView extraFooterNote, @NonNull FrameLayout extraFrame) {
        // Root first; the remaining assignments follow the parameter list, not the field
        // declarations above.
        this.rootView = rootView;
        this.action = action;
        this.title = title;
        this.preview = preview;
        this.footerRow = footerRow;
        this.status = status;
        this.location = location;
        this.price = price;
        this.content = content;
        this.name = name;
        this.chevron = chevron;
        this.description = description;
        this.badge = badge;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.extraLocationTop = extraLocationTop;
        this.icon = icon;
        this.footerNote = footerNote;
        this.header = header;
        this.extraPrice = extraPrice;
        this.frame = frame;
        this.stats = stats;
        this.extraIconTwo = extraIconTwo;
        this.extraIconOne = extraIconOne;
        this.extraBadge = extraBadge;
        this.gallery = gallery;
        this.extraHeader = extraHeader;
        this.extraName = extraName;
        this.extraAvatar = extraAvatar;
        this.extraLocation = extraLocation;
        this.extraThumbnail = extraThumbnail;
        this.extraBadgeIcon = extraBadgeIcon;
        this.extraBadgeFrame = extraBadgeFrame;
        this.extraImage = extraImage;
        this.extraDescription = extraDescription;
        this.extraFooterRow = extraFooterRow;
        this.extraFooterNote = extraFooterNote;
        this.extraFrame = extraFrame;
    }
}
