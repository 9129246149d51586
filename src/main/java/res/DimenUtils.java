package res;

import android.content.res.Resources;

/**
 * Dimension values as plain numbers: PrivateTagAppBarListener scales the app bar's collapse
 * progress by one to fade the tag's topic texts.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** The dimension [id] in dp (its pixel size over the screen density). */
    public static float getDimen(Resources resources, int id) {
        return resources.getDimension(id) / resources.getDisplayMetrics().density;
    }
}
