package app.ui;

import com.garreno.app.api.Resource;

/*
Maps each Resource.Status to the case index used when switching on it
 */
public abstract   class ResourceStatusMapping {
    /**
     * Indexed by Resource.Status ordinal: SUCCESS gives 1, LOADING 2, ERROR 3, and any other
     * status 0.
     */
    public static final int[] STATUS_ORDINALS;

    static {
        int[] mapping = new int[Resource.Status.values().length];
        // Each assignment is guarded on its own, so a missing constant leaves only its own slot at
        // 0.
        try {
            mapping[Resource.Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Resource.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        STATUS_ORDINALS = mapping;
    }
}
