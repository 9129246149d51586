/*
 * On each remote media status update, runs the base callback and then has the product detail
 * fragment resynchronise through syncCastPlayback.
 */
package app.ui.productdetail;

import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastStatusCallback extends RemoteMediaClient.Callback {
    public final ProductDetailFragment fragment;

    public CastStatusCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusUpdated() {
        super.onStatusUpdated();
        this.fragment.syncCastPlayback();
    }
}
