/*
 * Shows a list of Product records as summary cards in a RecyclerView. The ItemCallback passed to
 * the constructor lets ListAdapter decide which rows changed when a new list is submitted.
 * onCreateViewHolder inflates the summary layout, checks that each required child view exists, and
 * wraps them in a SummaryBinding held by a ProductViewHolder. onBindViewHolder then fills that
 * binding from the Product at the row's position: name, optional image, purchase date and validity
 * date. A missing child view makes creation fail at once with the id of the view that was not
 * found.
 */
package product;

import util.ViewLookup;

import app.ui.binding.SummaryBinding;

import app.util.media.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil.ItemCallback;

import com.garreno.app.R;
import com.garreno.persistence.model.Product;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left as they are.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder holder2 = (ProductViewHolder) holder;
            // Reads from the list most recently submitted to the ListAdapter; a null item fails
            // the check on the next line.
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            Product product = (Product) item;
            SummaryBinding summaryBinding = holder2.binding;
            // Rows at binding position 1 or higher show the separator, and the first row hides it;
            // a holder with no binding position, which is -1, also hides it.
            summaryBinding.separator.setVisibility(holder2.getBindingAdapterPosition() > 0 ? View.VISIBLE : View.GONE);
            ((TextView) summaryBinding.label).setText(product.getName());
            String image = product.getImage();
            // Both branches set the card's visibility, because a recycled holder may still carry
            // the previous row's state. For example, a row without an image that follows one with
            // an image must hide the card again.
            if (image == null || image.length() == 0) {
                ((MaterialCardView) summaryBinding.afterSeparator).setVisibility(View.GONE);
            } else {
                ((MaterialCardView) summaryBinding.afterSeparator).setVisibility(View.VISIBLE);
                ImageView lessonImg = (ImageView) summaryBinding.extra;
                Intrinsics.checkNotNullExpressionValue(lessonImg, "lessonImg");
                // The image is already known to be non-null and non-empty here, so String.valueOf
                // passes it through unchanged.
                AppUtils.loadImage(lessonImg, String.valueOf(product.getImage()), null, 2131231610, false);
            }
            TextView textView = summaryBinding.value;
            String purchasedAt = product.getPurchasedAt();
            // When purchasedAt is null, null is still passed as the format argument, and the text
            // is set anyway.
            String purchasedDate = purchasedAt != null ? AppUtils.formatDate(purchasedAt) : null;
            // The string is resolved through the item view's context, so it follows that view's
            // resources.
            textView.setText(holder2.itemView.getContext().getString(2132018231, purchasedDate));
            TextView textView2 = (TextView) summaryBinding.caption;
            String validate = product.getValidate();
            String validDate = validate != null ? AppUtils.formatDate(validate) : null;
            // The validity date follows the same rule: a null value goes into the format as null.
            textView2.setText(holder2.itemView.getContext().getString(2132018233, validDate));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.summary, viewGroup, false);
        // missingId is updated before each lookup, so the exception below names the first view
        // that was missing. For example, if container is found but lesson_img is not, it reports
        // lesson_img.
        int missingId = R.id.container;
        MaterialCardView container = (MaterialCardView) ViewLookup.findChildViewById(R.id.container, viewInflate);
        if (container != null) {
            missingId = R.id.lesson_img;
            ImageView lessonImg = (ImageView) ViewLookup.findChildViewById(R.id.lesson_img, viewInflate);
            if (lessonImg != null) {
                missingId = R.id.summary_caption;
                TextView summaryCaption = (TextView) ViewLookup.findChildViewById(R.id.summary_caption, viewInflate);
                if (summaryCaption != null) {
                    missingId = R.id.summary_label;
                    TextView summaryLabel = (TextView) ViewLookup.findChildViewById(R.id.summary_label, viewInflate);
                    if (summaryLabel != null) {
                        missingId = R.id.summary_value;
                        TextView summaryValue = (TextView) ViewLookup.findChildViewById(R.id.summary_value, viewInflate);
                        if (summaryValue != null) {
                            missingId = R.id.summary_view;
                            View summaryView = ViewLookup.findChildViewById(R.id.summary_view, viewInflate);
                            if (summaryView != null) {
                                // The inflated root must be a MaterialCardView, or this cast
                                // throws.
                                SummaryBinding summaryBinding = new SummaryBinding((MaterialCardView) viewInflate, container, lessonImg, summaryCaption, summaryLabel, summaryValue, summaryView);
                                return new ProductViewHolder(summaryBinding);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    /**
     * The callback supplies ListAdapter's rules for matching items and comparing their contents,
     * as ProductDiffCallback does.
     */
    public ProductAdapter(ItemCallback itemCallback) {
        super(itemCallback);
    }
}
