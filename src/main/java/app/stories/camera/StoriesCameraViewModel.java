/*
 * Keeps a nullable pending tag across configuration changes as ViewModel state.
 */
package app.stories.camera;

import androidx.lifecycle.ViewModel;

public final class StoriesCameraViewModel extends ViewModel {

    public Integer pendingTag;
}
