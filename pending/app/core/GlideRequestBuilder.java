/*
 * Subclass of the parent request type that overrides its chained option and load methods so each
 * result comes back cast to GlideRequestBuilder, letting callers keep chaining on this type. Most
 * overrides just call the same-named superclass method and cast. A few redirect instead: some
 * option calls go to other parent methods, and file, string and s5.a sources all go through K.
 * Each cast relies on the parent returning an instance of this class; any other type would raise
 * ClassCastException.
 */
package app.core;

import C5.m_2;
import C5.n_2;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.j_2;

import java.io.File;

import v5.l_2;

public final class GlideRequestBuilder extends j_2 {
    public GlideRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.l_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final j_2 G(File file) {
        return (GlideRequestBuilder) K(file);
    }

    /**
     * Merging options goes through the parent's B_4 rather than its a, so a and B_4 share one
     * behaviour here.
     */
    @Override
    public final I5.a a(I5.a options) {
        return (GlideRequestBuilder) super.B_4(options);
    }

    /**
     * c_4 and clone both delegate to the parent's D_4, the same call the D_4 override makes, so
     * all three give the same copy.
     */
    @Override
    public final I5.a c_4() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final Object clone() {
        return (GlideRequestBuilder) super.D_4();
    }

    @Override
    public final I5.a d(Class cls) {
        return (GlideRequestBuilder) super.d(cls);
    }

    @Override
    public final I5.a e(l_2 strategy) {
        return (GlideRequestBuilder) super.e(strategy);
    }

    /**
     * Stores the strategy under the option n_2.f through s, which resolves to this class's
     * override and then to the parent's s.
     */
    @Override
    public final I5.a f(m_2 strategy) {
        return (GlideRequestBuilder)s(n_2.f, strategy);
    }

    @Override
    public final I5.a g() {
        return (GlideRequestBuilder) super.g();
    }

    /**
     * Sets the l0 flag directly and returns this same builder without calling the parent, so no
     * copy is made.
     */
    @Override
    public final I5.a i() {
        this.l0 = true;
        return this;
    }

    @Override
    public final I5.a j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final I5.a k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final I5.a l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final I5.a n(int i, int i2) {
        return (GlideRequestBuilder) super.n(i, i2);
    }

    @Override
    public final I5.a o(int i) {
        return (GlideRequestBuilder) super.o(i);
    }

    @Override
    public final I5.a p(Priority priority) {
        return (GlideRequestBuilder)super.p(priority);
    }

    @Override
    public final I5.a s(t5.h_2 option, Object value) {
        return (GlideRequestBuilder) super.s(option, value);
    }

    @Override
    public final I5.a t(t5.e_2 key) {
        return (GlideRequestBuilder)super.t(key);
    }

    @Override
    public final I5.a u() {
        return (GlideRequestBuilder) super.u();
    }

    @Override
    public final I5.a v(Resources.Theme theme) {
        return (GlideRequestBuilder) super.v(theme);
    }

    /**
     * Applies the transformation through y with true as the second argument instead of the
     * parent's x.
     */
    @Override
    public final I5.a x(t5.l_2 transformation) {
        return (GlideRequestBuilder) y(transformation, true);
    }

    @Override
    public final I5.a z() {
        return (GlideRequestBuilder)super.z();
    }

    @Override
    public final j_2 B_4(I5.a options) {
        return (GlideRequestBuilder) super.B_4(options);
    }

    @Override
    public final j_2 D_4() {
        return (GlideRequestBuilder)super.D_4();
    }

    @Override
    public final j_2 A() {
        return (GlideRequestBuilder)super.A();
    }

    @Override
    public final j_2 H(Integer num) {
        return (GlideRequestBuilder) super.H(num);
    }

    @Override
    public final j_2 I(String str) {
        return (GlideRequestBuilder)K(str);
    }

    @Override
    public final j_2 J(s5.a source) {
        return (GlideRequestBuilder)K(source);
    }
}
