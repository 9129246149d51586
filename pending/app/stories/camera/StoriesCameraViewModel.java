package app.stories.camera;

import androidx.lifecycle.l0_2;

public final class StoriesCameraViewModel extends l0_2 {

    /**
     * Null until a tag is set; callers must treat it as possibly absent.
     */
    public Integer pendingTag;
}
