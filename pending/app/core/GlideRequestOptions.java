/*
 * Options subclass that mirrors GlideRequestBuilder: each override calls the parent, or a sibling
 * method, and casts the result to GlideRequestOptions so chained calls keep this type.
 * GlideRequestManager.s uses asGlideOptions to turn plain options into this type. Two overrides
 * depart from plain delegation: i sets a flag on this instance without calling the parent, and x
 * throws. Every cast relies on the parent returning an instance of this class; otherwise
 * ClassCastException is raised.
 */
package app.core;

import C5.m_2;
import C5.n_2;

import android.content.res.Resources;

import com.bumptech.glide.Priority;

import v5.l_2;

public final class GlideRequestOptions extends I5.e_2 {
    /**
     * Same result as a(options); it is public under its own name so a fresh instance can absorb
     * another options object in one call.
     */
    public final GlideRequestOptions asGlideOptions(I5.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    /**
     * clone goes through the parent's c_4, so both give the same copy.
     */
    @Override
    public final Object clone() {
        return (GlideRequestOptions) super.c_4();
    }

    @Override
    public final I5.a a(I5.a options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final I5.a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final I5.a c_4() {
        return (GlideRequestOptions) super.c_4();
    }

    @Override
    public final I5.a d(Class cls) {
        return (GlideRequestOptions) super.d(cls);
    }

    @Override
    public final I5.a e(l_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    /**
     * Stores the strategy under the option n_2.f through this class's s override.
     */
    @Override
    public final I5.a f(m_2 strategy) {
        return (GlideRequestOptions)s(n_2.f, strategy);
    }

    @Override
    public final I5.a g() {
        return (GlideRequestOptions) super.g();
    }

    /**
     * Marks the l0 flag on this instance and returns it without calling the parent.
     */
    @Override
    public final I5.a i() {
        this.l0 = true;
        return this;
    }

    @Override
    public final I5.a j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public final I5.a k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final I5.a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final I5.a n(int i, int i2) {
        return (GlideRequestOptions) super.n(i, i2);
    }

    @Override
    public final I5.a o(int i) {
        return (GlideRequestOptions) super.o(i);
    }

    @Override
    public final I5.a p(Priority priority) {
        return (GlideRequestOptions) super.p(priority);
    }

    @Override
    public final I5.a s(t5.h_2 option, Object value) {
        return (GlideRequestOptions) super.s(option, value);
    }

    @Override
    public final I5.a t(t5.e_2 key) {
        return (GlideRequestOptions) super.t(key);
    }

    @Override
    public final I5.a u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    public final I5.a v(Resources.Theme theme) {
        return (GlideRequestOptions) super.v(theme);
    }

    @Override
    public final I5.a z() {
        return (GlideRequestOptions) super.z();
    }

    // Always throws.
    @Override
    public final I5.a x(t5.l_2 transformation) {
        // Throwing null raises a NullPointerException, so any transformation passed to x fails at
        // the call.
        throw null;
    }
}
