/*
 * Fills an int table, once at class load, indexed by Resource$Status ordinal: 1 for SUCCESS, 2 for
 * LOADING and 3 for ERROR.
 */
package app.navigation2;

import com.garreno.app.api.Resource$Status;

public abstract class ResourceStatusMapping {
    // Ordinal lookup table for switches over Resource$Status.
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        int[] map = new int[Resource$Status.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            map[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Resource$Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Resource$Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$edm$app$api$Resource$Status = map;
    }
}
