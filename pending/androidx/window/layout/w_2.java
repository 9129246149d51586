/*
 * Holds an activity, an executor and a consumer; case 0 of v_2 passes new layout info straight to
 * this consumer c.
 */
package androidx.window.layout;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class w_2 {
    public E_2 d;
    public final Activity a;
    public final Executor b;
    public final M1.a c;

    public w_2(Activity activity, p.a executor, C_2 consumer) {
        w6.g_2.k(activity, "activity");
        a = activity;
        this.b = executor;
        this.c = consumer;
    }
}
