package app.ui.notifications;

import app.ui.binding.ProfileCardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the inflated card binding and the click handler passed in by the adapter.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Always 0 and not read within this class.
     */
    public static final int NONE;
    public final ProfileCardBinding binding;
    public final ProductDetailViewModel clickHandler;

    static {
        NONE = 0;
    }

    public NotificationViewHolder(ProductDetailViewModel productDetailViewModel, ProfileCardBinding profileCardBinding) {
        super(profileCardBinding.card);
        this.clickHandler = productDetailViewModel;
        this.binding = profileCardBinding;
    }
}
