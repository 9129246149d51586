/*
 * Represents a navigation action that carries a document's download item, lesson, title, file URL,
 * attachment flag and attachment. getArguments writes all six into a Bundle under fixed keys.
 * equals, hashCode and toString cover the same six fields, so two actions with equal contents
 * compare and hash alike.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.garreno.persistence.model.Attachment;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;

import java.io.Serializable;
import java.util.Objects;

public final class ActionLessonDetailToPdfReader implements NavDirections {
    public final DownloadItem downloadItem;
    public final Lesson lesson;
    public final String title;
    public final String fileURL;
    public final boolean isAttachment;
    public final Attachment attachment;

    public ActionLessonDetailToPdfReader(DownloadItem downloadItem, Lesson lesson, String title, String fileURL, boolean isAttachment, Attachment attachment) {
        this.downloadItem = downloadItem;
        this.lesson = lesson;
        this.title = title;
        this.fileURL = fileURL;
        this.isAttachment = isAttachment;
        this.attachment = attachment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Lesson and Attachment are each stored as Parcelable or Serializable, and are skipped
        // without error when neither applies. DownloadItem below throws in that case instead.
        if (Parcelable.class.isAssignableFrom(Lesson.class)) {
            bundle.putParcelable("lesson", this.lesson);
        } else if (Serializable.class.isAssignableFrom(Lesson.class)) {
            bundle.putSerializable("lesson", (Serializable) (Object) this.lesson);
        }
        // Title and file URL go in as plain strings; a null value is stored as a null entry under
        // its key.
        bundle.putString("title", this.title);
        bundle.putString("fileURL", this.fileURL);
        // DownloadItem is the one argument that must be storable. A class that is neither
        // Parcelable nor Serializable makes getArguments throw UnsupportedOperationException
        // rather than omit the key.
        if (Parcelable.class.isAssignableFrom(DownloadItem.class)) {
            bundle.putParcelable("downloadItem", this.downloadItem);
        } else {
            if (!Serializable.class.isAssignableFrom(DownloadItem.class)) {
                throw new UnsupportedOperationException(DownloadItem.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("downloadItem", (Serializable) (Object) this.downloadItem);
        }
        // The flag is written unconditionally, next to the attachment itself, which may be null.
        bundle.putBoolean("isAttachment", this.isAttachment);
        if (Parcelable.class.isAssignableFrom(Attachment.class)) {
            bundle.putParcelable("attachment", this.attachment);
        } else if (Serializable.class.isAssignableFrom(Attachment.class)) {
            bundle.putSerializable("attachment", (Serializable) (Object) this.attachment);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361881;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionLessonDetailToPdfReader)) {
            return false;
        }
        ActionLessonDetailToPdfReader actionLessonDetailToPdfReader = (ActionLessonDetailToPdfReader) other;
        // Equality needs all six fields to match. Objects.equals treats two nulls as equal, and
        // the flag is compared directly.
        return Objects.equals(this.downloadItem, actionLessonDetailToPdfReader.downloadItem) && Objects.equals(this.lesson, actionLessonDetailToPdfReader.lesson) && Objects.equals(this.title, actionLessonDetailToPdfReader.title) && Objects.equals(this.fileURL, actionLessonDetailToPdfReader.fileURL) && this.isAttachment == actionLessonDetailToPdfReader.isAttachment && Objects.equals(this.attachment, actionLessonDetailToPdfReader.attachment);
    }

    @Override
    public final int hashCode() {
        DownloadItem downloadItem = this.downloadItem;
        int hashCode = (downloadItem == null ? 0 : downloadItem.hashCode()) * 31;
        Lesson lesson = this.lesson;
        int hashCode2 = (hashCode + (lesson == null ? 0 : lesson.hashCode())) * 31;
        String title = this.title;
        int hashCode3 = (hashCode2 + (title == null ? 0 : title.hashCode())) * 31;
        String fileURL = this.fileURL;
        // Folds each field into the running hash with a factor of 31. Null counts as 0, and the
        // boolean counts as 1231 for true or 1237 for false, the same values Boolean.hashCode
        // uses.
        int hashCode4 = (((hashCode3 + (fileURL == null ? 0 : fileURL.hashCode())) * 31) + (this.isAttachment ? 1231 : 1237)) * 31;
        Attachment attachment = this.attachment;
        return hashCode4 + (attachment != null ? attachment.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActionLessonDetailFragmentToPDFReaderFragment(downloadItem=" + this.downloadItem + ", lesson=" + this.lesson + ", title=" + this.title
                + ", fileURL=" + this.fileURL + ", isAttachment=" + this.isAttachment + ", attachment=" + this.attachment + ')';
    }
}
