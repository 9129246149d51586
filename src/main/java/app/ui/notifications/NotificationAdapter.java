/*
 * Shows Notification items in a RecyclerView through a ListAdapter, which diffs submitted lists
 * with NotificationDiffCallback. onCreateViewHolder inflates the profile_card layout, resolves its
 * required children into a ProfileCardBinding and wraps it in a NotificationViewHolder together
 * with the adapter's click handler. onBindViewHolder then fills that binding from the Notification
 * at the position, using the binding fields as they are named. It also wires the card click back
 * to the handler and styles the row as read or unread.
 */
package app.ui.notifications;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import notifications.NotificationItemCallback;
import app.ui.binding.ProfileCardBinding;
import util.ViewLookup;
import app.util.media.AppUtils;

import com.garreno.app.R;
import com.garreno.persistence.model.Notification;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Passed to every view holder; its onNotificationClick receives the Notification of the tapped
     * card.
     */
    public final NotificationItemCallback clickHandler;

    public NotificationAdapter(NotificationItemCallback clickHandler) {
        super(new NotificationDiffCallback());
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left untouched, and each item is cast to Notification, so
        // the list may only hold Notification objects.
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            Object item = getItem(i);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            Notification notification = (Notification) item;
            // Marks the final row so its separator can be hidden; for a list of 3, positions 0 and
            // 1 show it and position 2 does not.
            boolean isLastItem = i == getItemCount() - 1;
            ProfileCardBinding profileCardBinding = notificationViewHolder.binding;
            // The listener is replaced on every bind, so a recycled holder reports the
            // notification it now shows rather than the one it was created for.
            profileCardBinding.profileCard.setOnClickListener(v -> notificationViewHolder.clickHandler.onNotificationClick(notification));
            TextView textView = (TextView) profileCardBinding.footerNote;
            textView.setText(notification.getTitle());
            TextView textView2 = profileCardBinding.name;
            textView2.setText(notification.getMessage());
            String url = notification.getUrl();
            // Both a null and an empty URL hide this view, and GONE removes it from layout.
            profileCardBinding.avatar.setVisibility((url == null || url.length() == 0) ? View.GONE : View.VISIBLE);
            profileCardBinding.subtitle.setText(notification.getAgo());
            MaterialCardView cardImage = (MaterialCardView) profileCardBinding.root;
            Intrinsics.checkNotNullExpressionValue(cardImage, "cardImage");
            String image = notification.getImage();
            // The root follows the same null-or-empty rule for the image, while the loading below
            // runs for any non-null image.
            cardImage.setVisibility(!(image == null || image.length() == 0) ? View.VISIBLE : View.GONE);
            String image2 = notification.getImage();
            if (image2 != null) {
                AppCompatImageView notificationImage = (AppCompatImageView) profileCardBinding.preview;
                Intrinsics.checkNotNullExpressionValue(notificationImage, "notificationImage");
                AppUtils.loadImage(notificationImage, image2, ImageView.ScaleType.CENTER_CROP, R.drawable.image_placeholder, false);
            }
            View separator = profileCardBinding.progress;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            separator.setVisibility(!isLastItem ? View.VISIBLE : View.GONE);
            Object read_at = notification.getRead_at();
            AppCompatImageView appCompatImageView = (AppCompatImageView) profileCardBinding.action;
            View card = profileCardBinding.profileCard;
            // A null read_at means unread: the unread icon shows and both texts use primaryText,
            // while a read item hides the icon and uses textPrimary30. Each branch sets every one
            // of these properties because a recycled holder would otherwise keep the previous
            // item's state.
            if (read_at == null) {
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "notificationUnreadIcon");
                appCompatImageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(card.getContext(), R.color.primaryText));
                textView2.setTextColor(ContextCompat.getColor(card.getContext(), R.color.primaryText));
                return;
            }
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "notificationUnreadIcon");
            appCompatImageView.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(card.getContext(), R.color.textPrimary30));
            textView2.setTextColor(ContextCompat.getColor(card.getContext(), R.color.textPrimary30));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // root of profile_card is cast to MaterialCardView when the binding is built.
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_card, parent, false);
        // missingId always holds the id currently being looked up, so the error below names the
        // first child that is missing.
        int missingId = R.id.badge;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.badge, viewInflate);
        if (imageView != null) {
            missingId = R.id.icon;
            MaterialCardView materialCardView = (MaterialCardView) ViewLookup.findChildViewById(R.id.icon, viewInflate);
            if (materialCardView != null) {
                missingId = R.id.image;
                TextView textView = (TextView) ViewLookup.findChildViewById(R.id.image, viewInflate);
                if (textView != null) {
                    missingId = R.id.notificationImage;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.notificationImage, viewInflate);
                    if (appCompatImageView != null) {
                        missingId = R.id.notificationUnreadIcon;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewLookup.findChildViewById(R.id.notificationUnreadIcon, viewInflate);
                        if (appCompatImageView2 != null) {
                            missingId = R.id.separator;
                            View viewB = ViewLookup.findChildViewById(R.id.separator, viewInflate);
                            if (viewB != null) {
                                missingId = R.id.subtitle;
                                TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.subtitle, viewInflate);
                                if (textView2 != null) {
                                    missingId = R.id.textView;
                                    TextView textView3 = (TextView) ViewLookup.findChildViewById(R.id.textView, viewInflate);
                                    if (textView3 != null) {
                                        // The children are passed in lookup order: badge, icon,
                                        // image, notificationImage, notificationUnreadIcon,
                                        // separator, subtitle, textView.
                                        ProfileCardBinding profileCardBinding = new ProfileCardBinding((MaterialCardView) viewInflate, imageView, materialCardView, textView, appCompatImageView, appCompatImageView2, viewB, textView2, textView3);
                                        return new NotificationViewHolder(this.clickHandler, profileCardBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null; getResourceName turns missingId into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
