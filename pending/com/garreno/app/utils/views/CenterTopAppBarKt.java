/*
 * Builds a top app bar whose title sits in the center. CenterTopAppBar fills in defaults for
 * colors, elevation, navigation icon and title lambda, and keeps three remembered states: title
 * padding, a width starting at -1 and an offset starting at 0. It then hands everything to AppBar,
 * which wraps contentPadding and content in a lambda and passes it with colors, shape, elevation
 * and modifier to e_2.i. Both functions record each parameter's change state in a dirty bitmask,
 * skip their body when every slot reads unchanged, and then register a restart lambda with their
 * arguments.
 */
package com.garreno.app.utils.views;

import E0.i_2;
import E0.k_2;

import K0.J_2;
import K0.N_2;

import androidx.compose.foundation.layout.p_2;
import androidx.compose.material.e_2;
import androidx.compose.runtime.c_2;

import d8.f_2;

import f0.u_2;

import n0.d_2;

import o8.B_2;

import s0.E0_2;
import s0.Q_2;
import s0.b0_2;
import s0.h_2;

import app.community.actions.g_2;

public abstract class CenterTopAppBarKt {
    public static final float AppBarHeight = 56;
    public static final k_2 defaultContentPadding = p_2.c();
    /**
     * Title start inset when a navigation icon is present: 72 - 4 = 68.
     */
    public static final float titleStartPadding = 72 - 4;
    /**
     * Title inset when there is no navigation icon: 16 - 4 = 12.
     */
    public static final float horizontalPadding = 16 - 4;

    /**
     * defaults bit 0 stands for backgroundColor and so on up to bit 6 for content; changed carries
     * the caller's per-parameter change bits in the same order.
     */
    public static final void AppBar(long backgroundColor, long contentColor, float elevation, u_2 contentPadding, N_2 shape, k_2 modifier, f_2 content, h_2 composer, int changed, int defaults) {
        g_2.k(contentPadding, "contentPadding");
        g_2.k(shape, "shape");
        g_2.k(content, "content");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(2087408557);
        int dirty;
        // Each parameter owns a three-bit group of dirty starting at bit 1: 6 marks a defaulted
        // argument, 4 a value the composer reports as changed and 2 an unchanged one; a group the
        // caller already filled in through changed is kept as is.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (composerImpl.f(backgroundColor) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.f(contentColor) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.d(elevation) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.g(contentPadding) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= composerImpl.g(shape) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= composerImpl.g(modifier) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= composerImpl.i(content) ? 1048576 : 524288;
        }
        // 599186 is the sum of 2 in each of the seven groups (2 + 16 + 128 + ... + 524288), so the
        // body is skipped only when every argument reads unchanged and B() holds.
        if ((2995931 & dirty) == 599186 && composerImpl.B()) {
            composerImpl.P();
        } else {
            if ((defaults & 32) != 0) {
                modifier = i_2.b;
            }
            // The final int moves each group of dirty to the slot e_2.i expects; for example
            // backgroundColor bits 1-3 shifted left by 6 land in bits 7-9, its third slot. 1572864
            // marks the wrapped lambda as static, and 16 flags the fifth argument, the null, as
            // defaulted.
            e_2.i(modifier, shape, backgroundColor, contentColor, null, elevation, B_2.d(composerImpl, 929805289, new CenterTopAppBarKt$AppBar$1(contentPadding, content)), composerImpl, ((dirty >> 15) & 14) | 1572864 | ((dirty >> 9) & 112) | ((dirty << 6) & 896) | ((dirty << 6) & 7168) | ((dirty << 9) & 458752), 16);
        }
        // The restart scope gets a lambda holding these arguments plus the original changed and
        // defaults, so the runtime can call AppBar again with the same inputs.
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new CenterTopAppBarKt$AppBar$2(backgroundColor, contentColor, elevation, contentPadding, shape, modifier, content, changed, defaults);
        }
    }

    /**
     * title is required; defaults bits 1 to 6 stand for modifier, navigationIcon, titleLambda,
     * backgroundColor, contentColor and elevation.
     */
    public static final void CenterTopAppBar(d8.e_2 title, k_2 modifier, d8.e_2 navigationIcon, f_2 titleLambda, long backgroundColor, long contentColor, float elevation, h_2 composer, int changed, int defaults) {
        int dirty;
        g_2.k(title, "title");
        c_2 composerImpl = (c_2) composer;
        composerImpl.V(-340210919);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                dirty |= composerImpl.i(title) ? 4 : 2;
            }
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        int navigationIconDefault = defaults & 4;
        if (navigationIconDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerImpl.i(navigationIcon) ? 256 : 128;
        }
        int titleLambdaDefault = defaults & 8;
        if (titleLambdaDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.i(titleLambda) ? 2048 : 1024;
        }
        // For the color and elevation slots the composer is asked only when no default applies; a
        // defaulted one reads as 2 because its real value is only computed below.
        if ((changed & 57344) == 0) {
            dirty |= (defaults & 16) == 0 && composerImpl.f(backgroundColor) ? 16384 : 8192;
        }
        if ((changed & 458752) == 0) {
            int colorBits = (defaults & 32) == 0 && composerImpl.f(contentColor) ? 131072 : 65536;
            dirty |= colorBits;
        }
        if ((changed & 3670016) == 0) {
            int elevationBits = (defaults & 64) == 0 && composerImpl.d(elevation) ? 1048576 : 524288;
            dirty |= elevationBits;
        }
        if ((2995931 & dirty) == 599186 && composerImpl.B()) {
            composerImpl.P();
        } else {
            composerImpl.R();
            // Defaults are filled in when bit 0 of changed is clear or A() holds; otherwise P()
            // runs and the passed values stand.
            if ((changed & 1) == 0 || composerImpl.A()) {
                if ((defaults & 2) != 0) {
                    modifier = i_2.b;
                }
                if (navigationIconDefault != 0) {
                    navigationIcon = null;
                }
                if (titleLambdaDefault != 0) {
                    titleLambda = CenterTopAppBarLambdas.titleLambda;
                }
                if ((defaults & 16) != 0) {
                    n0.g_2 colors = (n0.g_2) composerImpl.m(androidx.compose.material.i_2.a);
                    backgroundColor = colors.f() ? colors.d() : colors.e();
                    // Clearing a computed slot's three bits (57344 covers bits 13-15) leaves its
                    // state at zero, so AppBar does not treat the freshly computed value as
                    // unchanged.
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    // The content color is derived from the background chosen just above, so this
                    // step must come after the background default.
                    contentColor = androidx.compose.material.i_2.b(backgroundColor, composerImpl);
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    elevation = d_2.a;
                    dirty &= -3670017;
                }
            } else {
                composerImpl.P();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
                if ((defaults & 64) != 0) {
                    dirty &= -3670017;
                }
            }
            composerImpl.u();
            // Without a navigation icon the title starts 12 in; with one it starts 68 in.
            float titlePadding = navigationIcon == null ? horizontalPadding : titleStartPadding;
            composerImpl.U(262064443);
            // Each state is created only when K() returns the marker s0.g_2.a, and is then stored
            // with f0. Later passes reuse the stored state, so the padding state keeps the
            // titlePadding of the pass that created it.
            Object cachedPadding = composerImpl.K();
            k0.k_2 emptyMarker = s0.g_2.a;
            E0_2 policy = E0_2.a;
            if (cachedPadding == emptyMarker) {
                cachedPadding = E.f_2.Z(new r1.e_2(titlePadding), policy);
                composerImpl.f0(cachedPadding);
            }
            Q_2 paddingState = (Q_2) cachedPadding;
            composerImpl.t(false);
            composerImpl.U(262064521);
            Object cachedWidth = composerImpl.K();
            if (cachedWidth == emptyMarker) {
                cachedWidth = E.f_2.Z(-1.0f, policy);
                composerImpl.f0(cachedWidth);
            }
            Q_2 widthState = (Q_2) cachedWidth;
            composerImpl.t(false);
            composerImpl.U(262064585);
            Object cachedOffset = composerImpl.K();
            if (cachedOffset == emptyMarker) {
                cachedOffset = E.f_2.Z(0.0f, policy);
                composerImpl.f0(cachedOffset);
            }
            Q_2 offsetState = (Q_2) cachedOffset;
            composerImpl.t(false);
            // contentPadding and shape are fixed here. The final int remaps dirty: backgroundColor
            // bits 13-15 shifted right by 12 land in bits 1-3, AppBar's first slot, and modifier
            // bits 4-6 shifted left by 12 land in bits 16-18. 1597440 marks shape and content as
            // static.
            AppBar(backgroundColor, contentColor, elevation, d_2.b, J_2.a_2, modifier, B_2.d(composerImpl, 2104108172, new CenterTopAppBarKt$CenterTopAppBar$1(navigationIcon, paddingState, titlePadding, offsetState, title, titleLambda, widthState)), composerImpl, ((dirty >> 12) & 896) | ((dirty >> 12) & 14) | 1597440 | ((dirty >> 12) & 112) | ((dirty << 12) & 458752), 0);
        }
        b0_2 scope = composerImpl.v();
        if (scope != null) {
            scope.d = new CenterTopAppBarKt$CenterTopAppBar$2(title, modifier, navigationIcon, titleLambda, backgroundColor, contentColor, elevation, changed, defaults);
        }
    }
}
