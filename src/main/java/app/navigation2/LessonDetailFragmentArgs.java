/*
 * Rebuilds the lesson detail screen's arguments from a Bundle: a required non-null lesson, an
 * optional comment id that defaults to -1, and an optional download item that defaults to null.
 * fromBundle is the entry point from a Bundle, and the resulting value object compares, hashes and
 * prints on those three fields.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;

import java.io.Serializable;
import java.util.Objects;

public final class LessonDetailFragmentArgs implements NavArgs {
    public final Lesson lesson;
    /**
     * Holds -1 when the Bundle had no "comment_id" key.
     */
    public final int commentId;
    public final DownloadItem downloadItem;

    public LessonDetailFragmentArgs(Lesson lesson, int commentId, DownloadItem downloadItem) {
        this.lesson = lesson;
        this.commentId = commentId;
        this.downloadItem = downloadItem;
    }

    public static final LessonDetailFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read, so the model classes stored in the Bundle can
        // be rebuilt.
        bundle.setClassLoader(LessonDetailFragmentArgs.class.getClassLoader()); if (!bundle.containsKey("lesson")) {
            throw new IllegalArgumentException("Required argument \"lesson\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Lesson.class) && !Serializable.class.isAssignableFrom(Lesson.class)) {
            throw new UnsupportedOperationException(Lesson.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A "lesson" key that is present but holds null passes the key check above and is rejected
        // here.
        Lesson lesson = (Lesson) bundle.get("lesson");
        if (lesson == null) {
            throw new IllegalArgumentException("Argument \"lesson\" is marked as non-null but was passed a null value.");
        }
        // Only the presence of the key decides. A stored value of -1 and a missing key give the
        // same result.
        int commentId = bundle.containsKey("comment_id") ? bundle.getInt("comment_id") : -1;
        DownloadItem downloadItem;
        // A present "downloadItem" key may still hold null, which is passed on as a null download
        // item.
        if (bundle.containsKey("downloadItem")) {
            if (!Parcelable.class.isAssignableFrom(DownloadItem.class)
                    && !Serializable.class.isAssignableFrom(DownloadItem.class)) {
                throw new UnsupportedOperationException(DownloadItem.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            downloadItem = (DownloadItem) bundle.get("downloadItem");
        } else {
            downloadItem = null;
        }
        return new LessonDetailFragmentArgs(lesson, commentId, downloadItem);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LessonDetailFragmentArgs)) {
            return false;
        }
        LessonDetailFragmentArgs lessonDetailFragmentArgs = (LessonDetailFragmentArgs) other;
        return Objects.equals(this.lesson, lessonDetailFragmentArgs.lesson) && this.commentId == lessonDetailFragmentArgs.commentId && Objects.equals(this.downloadItem, lessonDetailFragmentArgs.downloadItem);
    }

    @Override
    public final int hashCode() {
        // Calls lesson.hashCode() directly, so it requires a non-null lesson, as fromBundle
        // ensures. For example, lesson hash 1, commentId -1 and no download item give (31 - 1) *
        // 31 = 930.
        int hashCode = ((this.lesson.hashCode() * 31) + this.commentId) * 31;
        DownloadItem downloadItem = this.downloadItem;
        return hashCode + (downloadItem == null ? 0 : downloadItem.hashCode());
    }

    @Override
    public final String toString() {
        return "LessonDetailFragmentArgs(lesson=" + this.lesson + ", commentId=" + this.commentId + ", downloadItem=" + this.downloadItem + ')';
    }
}
