/*
 * Implements each Q_2 callback with an empty body, so an instance can be given to code that needs
 * a Q_2 without reacting to any of its events. The class has no fields and no constructor logic,
 * so its instances carry no state and any one of them can stand in for another. R is the only body
 * with a statement: it hands its PlaybackException to g_2.k.
 */
package app.navigation;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;

import java.util.List;

import m2.G_2;
import m2.I_2;
import m2.M_2;
import m2.O_2;
import m2.P_2;
import m2.Q_2;
import m2.S_2;
import m2.T_2;
import m2.b0_2;
import m2.h0_2;
import m2.j0_2;
import m2.l0_2;
import m2.o_2;

import app.community.actions.g_2;

// Player listener that ignores every callback.
public final class NoOpPlayerListener implements Q_2 {
    @Override
    public final void A(int value, boolean flag) {
    }

    @Override
    public final void B(T_2 value, P_2 other) {
    }

    @Override
    public final void C(long value) {
    }

    @Override
    public final void D(h0_2 value) {
    }

    @Override
    public final void E(long value) {
    }

    @Override
    public final void F(b0_2 value, int code) {
    }

    /**
     * Metadata events are dropped like the rest; nothing is read from the Metadata.
     */
    @Override
    public final void I(Metadata metadata) {
    }

    @Override
    public final void J() {
    }

    @Override
    public final void K(boolean flag) {
    }

    @Override
    public final void L(List list) {
    }

    @Override
    public final void M(int value, boolean flag) {
    }

    @Override
    public final void N(M_2 value) {
    }

    @Override
    public final void P(PlaybackException error) {
    }

    @Override
    public final void Q(long value) {
    }

    /**
     * P takes the same PlaybackException type and drops it, but this method passes the error on
     * with the label "error". Whatever g_2.k does with that argument is the only effect any
     * callback in this class has.
     */
    @Override
    public final void R(PlaybackException error) {
        g_2.k(error, "error");
    }

    @Override
    public final void S(int first, int second) {
    }

    @Override
    public final void U(I_2 value) {
    }

    @Override
    public final void V(boolean flag) {
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(boolean flag) {
    }

    @Override
    public final void c(I_2 value) {
    }

    @Override
    public final void d(m2.e_2 value) {
    }

    @Override
    public final void e(int value) {
    }

    @Override
    public final void f(boolean flag) {
    }

    @Override
    public final void g(int value) {
    }

    @Override
    public final void h(l0_2 value) {
    }

    @Override
    public final void j(boolean flag) {
    }

    @Override
    public final void k(int value, S_2 first, S_2 second) {
    }

    @Override
    public final void l(int value, boolean flag) {
    }

    @Override
    public final void m(o2.c_2 value) {
    }

    @Override
    public final void n(float value) {
    }

    @Override
    public final void r(int value) {
    }

    @Override
    public final void t(o_2 value) {
    }

    @Override
    public final void w(j0_2 value) {
    }

    @Override
    public final void x(int value, G_2 item) {
    }

    @Override
    public final void y(O_2 value) {
    }
}
