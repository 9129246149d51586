/*
 * Maps each Resource$Status ordinal to a switch case number: SUCCESS is 1, LOADING 2 and ERROR 3.
 */
package app.postdetail;

import com.garreno.app.api.Resource$Status;

public abstract class ResourceStatusMapFour {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        // Sized from the enum at run time. Each try catches NoSuchFieldError, so a missing
        // constant leaves its slot at 0 instead of failing class setup.
        int[] map = new int[Resource$Status.values().length];
        try {
            map[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Resource$Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Resource$Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = map;
    }
}
