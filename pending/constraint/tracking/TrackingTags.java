package constraint.tracking;

import constraints.WorkLogger;

import app.community.actions.Intrinsics;

/**
 * Holds the log tag for constraint tracking, built once when the class loads.
 */
public abstract class TrackingTags {
    public static final String TAG;

    static {
        String tag = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr");
        // A null tag is rejected here rather than stored.
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }
}
