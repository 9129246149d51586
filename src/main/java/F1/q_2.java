/*
 * Rebases a given Resources.Theme through a single static helper method.
 */
package F1;

import android.content.res.Resources;

public abstract class q_2 {
    public static void a(Resources.Theme theme) {
        theme.rebase();
    }
}
