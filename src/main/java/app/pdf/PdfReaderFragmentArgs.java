/*
 * Carries the arguments of the PDF reader screen as a value object for the navigation library.
 * fromBundle reads each known key from the Bundle, leaving absent optional ones null or false and
 * failing when downloadItem is missing. equals, hashCode and toString cover all six fields.
 */
package app.pdf;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.garreno.persistence.model.Attachment;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;

import java.io.Serializable;


public final class PdfReaderFragmentArgs implements NavArgs {

    /**
     * Required: fromBundle throws when its key is absent, although a key mapped to null still
     * gives null here.
     */
    public final DownloadItem downloadItem;
    public final Lesson lesson;
    public final String title;
    public final String fileUrl;
    public final boolean isAttachment;
    public final Attachment attachment;

    public PdfReaderFragmentArgs(DownloadItem downloadItem, Lesson lesson, String title,
            String fileUrl, boolean isAttachment, Attachment attachment) {
        this.downloadItem = downloadItem;
        this.lesson = lesson;
        this.title = title;
        this.fileUrl = fileUrl;
        this.isAttachment = isAttachment;
        this.attachment = attachment;
    }

    public static PdfReaderFragmentArgs fromBundle(Bundle bundle) {
        Lesson lesson = null;
        String title = null;
        String fileUrl = null;
        DownloadItem downloadItem = null;
        Attachment attachment = null;
        boolean isAttachment = false;

        // The class loader is set first so the Parcelable or Serializable model objects read below
        // can be unmarshalled.
        bundle.setClassLoader(PdfReaderFragmentArgs.class.getClassLoader()); boolean hasLesson = bundle.containsKey("lesson");
        if (hasLesson) {
            // These checks depend only on the Lesson type, so for a given build they either always
            // pass or always throw.
            if (Parcelable.class.isAssignableFrom(Lesson.class) ||
                    Serializable.class.isAssignableFrom(Lesson.class)) {
                // The stored value is cast directly; a value of another type throws
                // ClassCastException.
                Object lessonArg = bundle.get("lesson");
                lesson = (Lesson) (Lesson) lessonArg;
            } else {
                throw new UnsupportedOperationException(Lesson.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }

        // getString is read only when the key exists, so an absent title stays null.
        if (bundle.containsKey("title")) {
            title = bundle.getString("title");
        }

        // The key is spelled fileURL, unlike the field.
        if (bundle.containsKey("fileURL")) {
            fileUrl = bundle.getString("fileURL");
        }

        // Unlike the other keys, downloadItem has no default, so a missing key aborts with
        // IllegalArgumentException rather than yielding null.
        if (!bundle.containsKey("downloadItem")) {
            throw new IllegalArgumentException(
                    "Required argument \"downloadItem\" is missing and does not have an android:defaultValue");
        }

        if (Parcelable.class.isAssignableFrom(DownloadItem.class) ||
                Serializable.class.isAssignableFrom(DownloadItem.class)) {
            Object itemArg = bundle.get("downloadItem");
            downloadItem = (DownloadItem) (DownloadItem) itemArg;
        } else {
            throw new UnsupportedOperationException(DownloadItem.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }

        // Stays false when the key is absent.
        if (bundle.containsKey("isAttachment")) {
            isAttachment = bundle.getBoolean("isAttachment");
        }

        // attachment is optional and checked like lesson, throwing only when the Attachment type
        // is neither Parcelable nor Serializable.
        if (bundle.containsKey("attachment")) {
            if (Parcelable.class.isAssignableFrom(Attachment.class) ||
                    Serializable.class.isAssignableFrom(Attachment.class)) {
                Object attachmentArg = bundle.get("attachment");
                attachment = (Attachment) (Attachment) attachmentArg;
            } else {
                throw new UnsupportedOperationException(Attachment.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }

        return new PdfReaderFragmentArgs(downloadItem, lesson, title, fileUrl, isAttachment, attachment);
    }

    /**
     * Compares all six fields, treating two nulls as equal; any other null mismatch or unequal
     * field returns false.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PdfReaderFragmentArgs)) {
            return false;
        }
        PdfReaderFragmentArgs that = (PdfReaderFragmentArgs) other;
        if (this.downloadItem == null) {
            if (that.downloadItem != null) {
                return false;
            }
        } else if (!this.downloadItem.equals(that.downloadItem)) {
            return false;
        }

        if (this.lesson == null) {
            if (that.lesson != null) {
                return false;
            }
        } else if (!this.lesson.equals(that.lesson)) {
            return false;
        }

        if (this.title == null) {
            if (that.title != null) {
                return false;
            }
        } else if (!this.title.equals(that.title)) {
            return false;
        }

        if (this.fileUrl == null) {
            if (that.fileUrl != null) {
                return false;
            }
        } else if (!this.fileUrl.equals(that.fileUrl)) {
            return false;
        }

        if (this.isAttachment != that.isAttachment) {
            return false;
        }

        if (this.attachment == null) {
            if (that.attachment != null) {
                return false;
            }
        } else if (!this.attachment.equals(that.attachment)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Starts from the first field and folds each next field in as hash * 31 + its hash, with
        // nulls counting 0.
        int hash = this.downloadItem == null ? 0 : this.downloadItem.hashCode();
        hash = hash * 31 + (this.lesson == null ? 0 : this.lesson.hashCode());
        hash = hash * 31 + (this.title == null ? 0 : this.title.hashCode());
        hash = hash * 31 + (this.fileUrl == null ? 0 : this.fileUrl.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses; with every field null and
        // isAttachment false the result is 1237 * 31 = 38347.
        hash = hash * 31 + (this.isAttachment ? 1231 : 1237);
        hash = hash * 31 + (this.attachment == null ? 0 : this.attachment.hashCode());
        return hash;
    }

    /**
     * The text uses the names PDFReaderFragmentArgs and fileURL.
     */
    public String toString() {
        PdfReaderFragmentArgs self = this;
        return "PDFReaderFragmentArgs(downloadItem=" + self.downloadItem
                + ", lesson=" + self.lesson
                + ", title=" + self.title
                + ", fileURL=" + self.fileUrl
                + ", isAttachment=" + self.isAttachment
                + ", attachment=" + self.attachment + ")";
    }
}
