/*
 * Fills, once at class load, a table from status ordinal to switch case number: 1 SUCCESS, 2
 * LOADING, 3 ERROR.
 */
package app.rating;

import com.garreno.app.api.Resource$Status;

/** Maps each resource status constant to its case number for switch statements. */
public abstract class ResourceStatusSwitchMap {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        int[] indices = new int[Resource$Status.values().length];
        // Separate try blocks let a constant missing at run time leave its slot 0 without stopping
        // the others.
        try {
            indices[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Resource$Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Resource$Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = indices;
    }
}
