/*
 * Tests WorkSpec constraints and tracker values under one int mode that every method switches on.
 * The j4.a constructor fixes mode 1, while the f_2 constructor stores any mode it is given, and
 * modes other than 0 to 3 take the default branches. a reads workSpec.j.b, .d or .e, or compares
 * workSpec.j.a with network types. b negates a Boolean value for modes 0, 1 and the default, and
 * defers to isUnmetBy for modes 2 and 3.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

import app.work.constraints.b_2;

import app.network.f_2;

import app.community.actions.g_2;

public final class SpecConstraintController extends b_2 {
    // Selects which work constraint this controller checks.
    public final int mode;

    public SpecConstraintController(j4.a tracker) {
        super(tracker);
        this.mode = 1;
        g_2.k(tracker, "tracker");
    }

    @Override
    public final boolean a(WorkSpec workSpec) {
        switch (this.mode) {
            case 0:
                g_2.k(workSpec, "workSpec");
                return workSpec.j.b;
            case 1:
                g_2.k(workSpec, "workSpec");
                return workSpec.j.d;
            case 2:
                g_2.k(workSpec, "workSpec");
                return workSpec.j.a == NetworkType.CONNECTED;
            case 3:
                g_2.k(workSpec, "workSpec");
                NetworkType networkType = workSpec.j.a;
                // TEMPORARILY_UNMETERED counts only on API 30 and up. For example, on API 29 that
                // type returns false, while UNMETERED returns true on any level.
                return networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED);
            default:
                g_2.k(workSpec, "workSpec");
                return workSpec.j.e;
        }
    }

    @Override
    public final boolean b(Object obj) {
        switch (this.mode) {
            case 0:
                return !((Boolean) obj).booleanValue();
            case 1:
                return !((Boolean) obj).booleanValue();
            case 2:
                return isUnmetBy((h4.a) obj);
            case 3:
                return isUnmetBy((h4.a) obj);
            default:
                return !((Boolean) obj).booleanValue();
        }
    }

    public final boolean isUnmetBy(h4.a networkState) {
        switch (this.mode) {
            case 2:
                g_2.k(networkState, "value");
                // On API 26 and up, both a_2 and b must be true for this to return false; below 26
                // only a_2 is checked. So a_2 true with b false gives true on API 26 but false on
                // API 25.
                return !(Build.VERSION.SDK_INT >= 26 ? networkState.a_2 && networkState.b : networkState.a_2);
            default:
                g_2.k(networkState, "value");
                return !networkState.a_2 || networkState.c;
        }
    }

    public SpecConstraintController(f_2 tracker, int mode) {
        super(tracker);
        this.mode = mode;
        switch (mode) {
            case 2:
                g_2.k(tracker, "tracker");
                return;
            case 3:
                g_2.k(tracker, "tracker");
                return;
            case 4:
                g_2.k(tracker, "tracker");
                return;
            default:
                g_2.k(tracker, "tracker");
                return;
        }
    }
}
