/*
 * Holds three navigation arguments for a stories preview and rebuilds them from a Bundle.
 * uri_string is required and non-null, selectedTag falls back to -1 and is_front_camera_recording
 * falls back to false. Equality, hashing and toString cover all three fields.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class StoriesPreviewFragmentArgs implements NavArgs {
    public final String uriString;
    public final int selectedTag;
    public final boolean isFrontCameraRecording;

    public StoriesPreviewFragmentArgs(String uriString, int selectedTag, boolean isFrontCameraRecording) {
        this.uriString = uriString;
        this.selectedTag = selectedTag;
        this.isFrontCameraRecording = isFrontCameraRecording;
    }

    public static final StoriesPreviewFragmentArgs fromBundle(Bundle bundle) {
        int selectedTag;
        boolean isFrontCameraRecording = false;
        // The class loader is set before any value is read, so values in the bundle are read with
        // this class's loader.
        bundle.setClassLoader(StoriesPreviewFragmentArgs.class.getClassLoader());
        // A missing uri_string key and a key holding null throw different IllegalArgumentException
        // messages.
        if (bundle.containsKey("uri_string")) {
            String uriString = bundle.getString("uri_string");
            if (uriString != null) {
                if (bundle.containsKey("selectedTag")) {
                    selectedTag = bundle.getInt("selectedTag");
                } else {
                    // -1 stands for no preselected tag, as getTagId documents.
                    selectedTag = -1;
                }
                if (bundle.containsKey("is_front_camera_recording")) {
                    // When the key is absent, the false set when the variable was declared is
                    // kept.
                    isFrontCameraRecording = bundle.getBoolean("is_front_camera_recording");
                }
                return new StoriesPreviewFragmentArgs(uriString, selectedTag, isFrontCameraRecording);
            }
            throw new IllegalArgumentException("Argument \"uri_string\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"uri_string\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoriesPreviewFragmentArgs)) {
            return false;
        }
        StoriesPreviewFragmentArgs storiesPreviewFragmentArgs = (StoriesPreviewFragmentArgs) other;
        // The string is compared with a null-tolerant equality, and the int and boolean fields
        // must match exactly.
        if (!Intrinsics.areEqual(this.uriString, storiesPreviewFragmentArgs.uriString) || this.selectedTag != storiesPreviewFragmentArgs.selectedTag || this.isFrontCameraRecording != storiesPreviewFragmentArgs.isFrontCameraRecording) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed with multiplier 31; for tag 2 and true the result is (h * 31 + 2) * 31
        // + 1231, where h is the string's hash.
        int hashCode = ((this.uriString.hashCode() * 31) + this.selectedTag) * 31;
        // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
        return hashCode + (this.isFrontCameraRecording ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "StoriesPreviewFragmentArgs(uriString=" + this.uriString + ", selectedTag=" + this.selectedTag + ", isFrontCameraRecording=" + this.isFrontCameraRecording + ")";
    }

    /** The picked or recorded media (uri_string). */
    public final String getMediaUri() {
        return this.uriString;
    }

    /** The tag to preselect (selectedTag), -1 for none. */
    public final int getTagId() {
        return this.selectedTag;
    }

    /** A front-camera recording is mirrored, and the preview flips it back. */
    public final boolean isMirrored() {
        return this.isFrontCameraRecording;
    }
}
