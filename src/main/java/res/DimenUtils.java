package res;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Dimension values as plain numbers: PrivateTagAppBarListener scales the app bar's collapse
 * progress by one to fade the tag's topic texts.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** The value of [id]: a float dimen (format="float") as it is, a real dimension in dp. */
    public static float getDimen(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        if (value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        }
        return resources.getDimension(id) / resources.getDisplayMetrics().density;
    }
}
