package app.theme;

import j0.f_2;

import n0.D_2;

public abstract class Spacing {

    /**
     * Built once at class load and shared as a single static instance; the first two slots are
     * given the same value.
     */
    public static final D_2 spacing = new D_2(f_2.a(4), f_2.a(4), f_2.a(0));

}
