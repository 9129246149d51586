/*
 * Defines one shared static H_2 built from three f1.t_2 values that differ only in the t_2.s
 * argument (34, then 20, then 16) and the r_2 field (f, e, then i), plus a trailing 15865.
 */
package app.theme;

import D.t_2;

import k1.i_2;
import k1.r_2;

import n0.H_2;

public abstract class TextStyles {
    public static final H_2 textStyles = new H_2(
            new f1.t_2(0L,
                    t_2.s(34),
                    r_2.f,
                    i_2.a,
                    null,
                    16777177),

            new f1.t_2(0L,
                    t_2.s(20),
                    r_2.e,
                    i_2.a,
                    null,
                    16777177),

            new f1.t_2(0L,
                    t_2.s(16),
                    r_2.i,
                    i_2.a,
                    null,
                    16777177),
            15865
    );
}
