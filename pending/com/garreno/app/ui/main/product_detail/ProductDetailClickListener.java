/*
 * One click listener serves several views on the product detail screen, and the action code given
 * at construction picks what a click does. Codes 0 to 4 each select a branch: call the fragment's
 * action handler, toggle the favorite, open the certificate, show the description, or open the
 * next lesson. Any other code falls to the default branch, which runs cast header work through
 * CastUtils. Each branch reads the fragment's current product when the click happens, so a null
 * product turns most branches into no-ops. The listener keeps no state apart from the code and the
 * fragment.
 */
package com.garreno.app.ui.main.product_detail;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.window.layout.v_2;

import app.cast.CastUtils;

import com.garreno.app.base.BaseFragment;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Product;
import com.garreno.persistence.model.ProductNextLesson;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import extensions.DialogButtonListener;
import extensions.ViewAnimations;

import java.util.Objects;

import app.ui.productdetail.ProductDetailToDescriptionAction;

import text.StringUtils;

public final class ProductDetailClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick; values outside 0 to 4 all reach the default branch.
     */
    public final int action;
    public final ProductDetailFragment fragment;
    
    public ProductDetailClickListener(ProductDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProductDetailFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    fragment.onActionClick();
                    return;
                }
            case 1:
                {
                    // Toggles the favorite state of the product
                    if (view.getVisibility() == View.VISIBLE) {
                        // Reached only when the clicked view is visible, so a click on a hidden
                        // favorite view is ignored.
                        Product product = fragment.product;
                        if (product != null) {
                            AppCompatImageView favoriteIcon = fragment.getBinding().header.favoriteIcon;
                            Boolean favorite = product.getFavorite();
                            Boolean isTrue = Boolean.TRUE;
                            // The icon is chosen from the state before the toggle, and a null
                            // favorite counts as not favorite because Objects.equals(null, TRUE)
                            // is false.
                            favoriteIcon.setImageResource(Objects.equals(favorite, isTrue) ? 2131230969 : 2131230970);
                            AppCompatImageView animatedIcon = fragment.getBinding().header.favoriteIcon;
                            ViewAnimations.animateClick(animatedIcon, 0.0F, 3);
                            // Read before the flip below, so the trigger chosen matches the old
                            // state: a product that was a favorite goes to removeFavoriteTrigger,
                            // and any other goes to favoriteTrigger.
                            boolean wasFavorite = Objects.equals(product.getFavorite(), isTrue);
                            // Sent in place of the id when the product has none, so a product with
                            // a null id still fires a trigger, with -1.
                            int fallbackId = -1;
                            if (wasFavorite) {
                                ProductDetailViewModel viewModel = fragment.getViewModel();
                                Integer id = product.getId();
                                int productId = id != null ? id.intValue() : fallbackId;
                                viewModel.removeFavoriteTrigger.l(productId);
                            } else {
                                ProductDetailViewModel viewModel = fragment.getViewModel();
                                Integer id = product.getId();
                                int productId = id != null ? id.intValue() : fallbackId;
                                viewModel.favoriteTrigger.l(productId);
                            }
                            Product current = fragment.product;
                            if (current != null) {
                                // The local flag flips as soon as the trigger fires, without
                                // waiting for favoriteResponse; a null favorite becomes true.
                                current.setFavorite(!Objects.equals(current.getFavorite(), isTrue));
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Opens the certificate, or shows a dialog when there is none
                    Handler handler = fragment.handler;
                    // Clearing every pending callback first means rapid taps leave only the newest
                    // delayed open, though it also drops any other work queued on this handler.
                    handler.removeCallbacksAndMessages(null);
                    Product product = fragment.product;
                    String certificateUrl;
                    if (product != null) {
                        certificateUrl = product.getCertificateUrl();
                    } else {
                        certificateUrl = null;
                    }
                    // A null, empty or blank URL goes to the dialog branch instead of being
                    // opened.
                    if (certificateUrl != null && !StringUtils.isBlank(certificateUrl)) {
                        // The certificate work runs on the handler after a 600 ms delay, not
                        // during the click.
                        handler.postDelayed(new v_2(14, fragment, certificateUrl), 600L);
                    } else {
                        String title = fragment.getString(2132017373);
                        String message = fragment.getString(2132017372);
                        FragmentActivity activity = fragment.requireActivity();
                        // The dialog is not cancelable, so only the OK button closes it.
                        new MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message).setCancelable(false)
                                .setPositiveButton("OK", new DialogButtonListener(2, null)).show();
                    }
                    return;
                }
            case 3:
                {
                    if (view.getVisibility() == View.VISIBLE) {
                        Product product = fragment.product;
                        if (product != null) {
                            // Passes the whole product to the description destination, and only
                            // when the view is visible and a product is loaded.
                            BaseFragment.navigate(fragment, fragment.getNavController(), new ProductDetailToDescriptionAction(product), null, 60);
                        }
                    }
                    return;
                }
            case 4:
                {
                    Product product = fragment.product;
                    // Each link of product, next lesson and lesson must be non-null; if any is
                    // missing, the click does nothing.
                    if (product != null) {
                        ProductNextLesson nextLesson = product.getNext_lesson();
                        if (nextLesson != null) {
                            Lesson lesson = nextLesson.getLesson();
                            if (lesson != null) {
                                BaseFragment.runIfAllowed(fragment, new ProductDetailFragment$openLesson$1(lesson, fragment));
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    // The default branch ignores the view and needs the fragment to be attached,
                    // because requireContext throws otherwise.
                    Context context = fragment.requireContext();
                    CastUtils.withCastContext(context, new ProductDetailFragment$updateChromecastHeader$1$1(fragment));
                    return;
                }
        }
    }
}
