/*
 * Holds one log tag for constraint tracking work. WorkManager's Logger.tagWithPrefix builds it
 * once when the class loads, and it is checked for null.
 */
package constraint.tracking;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrackingTags {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
