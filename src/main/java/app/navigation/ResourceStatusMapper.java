/*
 * Maps each Resource$Status ordinal to a fixed case number (SUCCESS 1, LOADING 2, ERROR 3) in an
 * array sized to the enum. If a constant is missing at run time, the NoSuchFieldError is caught,
 * and any status left unassigned keeps 0.
 */
package app.navigation;

import com.garreno.app.api.Resource;
import com.garreno.app.api.Resource$Status;

public abstract class ResourceStatusMapper {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    static {
        int[] iArr = new int[Resource$Status.values().length];
        try {
            iArr[Resource$Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Resource$Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Resource$Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$edm$app$api$Resource$Status = iArr;
    }
}
