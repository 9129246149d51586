/*
 * Wraps product_detail_header, whose root view is the AppBarLayout itself, so there is no separate
 * root field and getRoot returns appBar. bind finds eight children with the androidx ViewBindings
 * helper in a fixed order. Each search is nested inside the success of the previous one, and the
 * binding is built only when all are present. Otherwise bind throws a NullPointerException that
 * names the first ID that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of product_detail_header: the product detail's collapsing app bar, which is also its
 * root.
 */
public final class ProductDetailHeaderBinding implements ViewBinding {
    /**
     * appBar doubles as the root; this class does no inflating, so callers pass an already
     * inflated view to bind.
     */
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView productImage;
    public final TextView txtProductName;
    public final AppCompatImageView favoriteIcon;
    public final TextView txtShortDesc;
    public final TextView btnDescription;
    public final MaterialButton btnAction;
    public final MaterialToolbar toolbar;

    /**
     * Stores each argument unchecked; the guarantee that no field is null comes only from bind.
     */
    public ProductDetailHeaderBinding(AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView productImage,
                                      TextView txtProductName, AppCompatImageView favoriteIcon, TextView txtShortDesc,
                                      TextView btnDescription, MaterialButton btnAction, MaterialToolbar toolbar) {
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.productImage = productImage;
        this.txtProductName = txtProductName;
        this.favoriteIcon = favoriteIcon;
        this.txtShortDesc = txtShortDesc;
        this.btnDescription = btnDescription;
        this.btnAction = btnAction;
        this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return appBar;
    }

    /**
     * The given view must be the layout's AppBarLayout root: it is cast to AppBarLayout at the
     * end, and its children are searched for the IDs.
     */
    public static ProductDetailHeaderBinding bind(View view) {
        // missingId is overwritten before each lookup, so when a search fails and control falls
        // out of the nesting it still holds that ID. For example, if favorite_icon is absent, the
        // first three lookups succeed, missingId is R.id.favorite_icon, and the message names it.
        int missingId = R.id.collapsing_toolbar;
        // The generic result type is inferred from the assignment, so a found view of another type
        // surfaces as ClassCastException at the assignment rather than as the missing-ID error.
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, missingId);
        if (collapsingToolbar != null) {
            missingId = R.id.product_image;
            ImageView productImage = ViewBindings.findChildViewById(view, missingId);
            if (productImage != null) {
                missingId = R.id.txt_product_name;
                TextView txtProductName = ViewBindings.findChildViewById(view, missingId);
                if (txtProductName != null) {
                    missingId = R.id.favorite_icon;
                    AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(view, missingId);
                    if (favoriteIcon != null) {
                        missingId = R.id.txt_short_desc;
                        TextView txtShortDesc = ViewBindings.findChildViewById(view, missingId);
                        if (txtShortDesc != null) {
                            missingId = R.id.btn_description;
                            TextView btnDescription = ViewBindings.findChildViewById(view, missingId);
                            if (btnDescription != null) {
                                missingId = R.id.btn_action;
                                MaterialButton btnAction = ViewBindings.findChildViewById(view, missingId);
                                if (btnAction != null) {
                                    missingId = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, missingId);
                                    if (toolbar != null) {
                                        return new ProductDetailHeaderBinding((AppBarLayout) view, collapsingToolbar, productImage,
                                                txtProductName, favoriteIcon, txtShortDesc, btnDescription, btnAction, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored ID into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
