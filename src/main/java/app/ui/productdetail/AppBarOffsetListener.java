/*
 * Takes Math.abs(offset) divided by the app bar's total scroll range, so an offset of -150 over a
 * range of 300 gives 0.5. The value is stored in fragment.scrollOffset and applied only after it
 * moves by at least 0.01, and any exception during the update is swallowed.
 */
package app.ui.productdetail;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Calcula o alpha da toolbar a partir do deslocamento do AppBarLayout e o repassa ao fragment.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ProductDetailFragment fragment;
    public int scrollRange;

    public AppBarOffsetListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
        this.scrollRange = -1;
    }

    @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        try {
            if (!fragment.isAdded()) return;

            float alpha;
            // The range is re-read on every callback, so the initial -1 is only a placeholder. A
            // zero range gives alpha 0, because a float division by zero would yield NaN or
            // Infinity.
            if ((this.scrollRange = fragment.getBinding().header.appBar.getTotalScrollRange()) == 0)
                alpha = 0f;
            else alpha = (float) Math.abs(offset) / (float) this.scrollRange;

            // Verificar se houve mudança significativa
            if (Math.abs(alpha - fragment.scrollOffset) < 0.01) return;

            // The new value is stored before the toolbar is updated, so the next 0.01 check
            // compares against the alpha just applied.
            fragment.scrollOffset = alpha;
            fragment.updateToolbarAlpha(alpha);
        }
        catch (Exception ignored) {}
    }

}
