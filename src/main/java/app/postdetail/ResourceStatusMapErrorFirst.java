/*
 * Maps each Resource$Status ordinal to a switch case number: SUCCESS is 1, ERROR 2 and LOADING 3.
 */
package app.postdetail;

import com.garreno.app.api.Resource$Status;

public abstract class ResourceStatusMapErrorFirst {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        // Sized from the enum's constants at run time. A constant missing there raises
        // NoSuchFieldError, which is caught, so its slot stays 0.
        int[] map = new int[Resource$Status.values().length];
        try {
            map[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Resource$Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Resource$Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = map;
    }
}
