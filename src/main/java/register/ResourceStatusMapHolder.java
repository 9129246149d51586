/*
 * Builds, once at class load, a table mapping each Resource$Status ordinal to a case number:
 * SUCCESS 1, LOADING 2, ERROR 3, and 0 for any other constant or for one missing at run time.
 */
package register;

import com.garreno.app.api.Resource$Status;

// Switch lookup table for Resource.Status
public abstract class ResourceStatusMapHolder {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        int[] is = new int[Resource$Status.values().length];
        try {
            is[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Resource$Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Resource$Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = is;
    }
}
