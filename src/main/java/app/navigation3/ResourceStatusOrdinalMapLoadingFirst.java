/*
 * Maps each Resource$Status ordinal to a case number: LOADING 1, SUCCESS 2, ERROR 3. Any other
 * ordinal stays 0. The array is filled once, when the class is initialised.
 */
package app.navigation3;

import com.garreno.app.api.Resource;
import com.garreno.app.api.Resource$Status;

public abstract class ResourceStatusOrdinalMapLoadingFirst {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        int[] is = new int[Resource$Status.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // without stopping the others.
        try {
            is[Resource$Status.LOADING.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            is[Resource$Status.SUCCESS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            is[Resource$Status.ERROR.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = is;
    }
}
