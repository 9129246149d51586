/*
 * Builds a lookup table from Resource.Status ordinals to the case numbers 1, 2 and 3 that switches
 * on a status use.
 */
package nav.bottomsheet;

import com.garreno.app.api.Resource;

public abstract class WhenMappings {
    public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;

    // Maps each status ordinal to the case number used by switch statements.
    static {
        // Ordinals left unset stay 0, and each NoSuchFieldError is swallowed, so a missing
        // constant leaves its slot at 0 and class loading still succeeds.
        int[] mapping = new int[Resource.Status.values().length];
        try {
            mapping[Resource.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$edm$app$api$Resource$Status = mapping;
    }
}
