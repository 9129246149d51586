/*
 * Request manager whose i(Class) creates a GlideRequestBuilder tied to this manager. k() and the
 * load overrides cast their results to that type. Options passed to s are always turned into
 * GlideRequestOptions before the parent stores them. r is synchronized, hands the options to the
 * parent and returns this same manager for chaining.
 */
package app.core;

import G5.p_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.j_2;
import com.bumptech.glide.l_2;

import java.io.File;

public final class GlideRequestManager extends l_2 {
    public GlideRequestManager(com.bumptech.glide.b_2 glide, G5.h_2 lifecycle, p_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 i(Class cls) {
        // Passes the inherited a and b fields as the builder's first and fourth constructor
        // arguments, with this manager as the second.
        return new GlideRequestBuilder(this.a, this, cls, this.b);
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 k() {
        // Drawable requests go through the i override above, so they also get a
        // GlideRequestBuilder.
        return (GlideRequestBuilder) i(Drawable.class);
    }

    // Wraps plain options so that only GlideRequestOptions are applied.
    @Override // com.bumptech.glide.l_2
    public final void s(I5.e_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            // asGlideOptions merges the plain options into a fresh GlideRequestOptions through its
            // a method, which keeps their settings while changing the type.
            super.s(new GlideRequestOptions().asGlideOptions(options));
        }
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 m(File file) {
        return (GlideRequestBuilder) super.m(file);
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 n(Integer num) {
        return (GlideRequestBuilder) super.n(num);
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 o(String str) {
        return (GlideRequestBuilder) super.o(str);
    }

    @Override // com.bumptech.glide.l_2
    public final synchronized l_2 r(I5.e_2 options) {
        super.r(options);
        return this;
    }

    @Override // com.bumptech.glide.l_2
    public final j_2 j() {
        return (GlideRequestBuilder) super.j();
    }
}
