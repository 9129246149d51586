package app.navigation2;

import com.garreno.persistence.model.FileMediaItem;

import java.util.ArrayList;

/**
 * Callbacks reporting that a lesson load started, finished with lessons, or failed.
 */
public interface ExoPlayerVideoInterface {

    void onLessonsLoaded(ArrayList lessons);

    void onLoadFailed();

    void onLoadStarted();

    /** The player's download button: the item to download (the file shown, lesson or post). */
    void exoPlayerDownloadInterface(FileMediaItem item);
}
