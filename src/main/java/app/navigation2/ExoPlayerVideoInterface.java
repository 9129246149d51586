package app.navigation2;

import java.util.ArrayList;

/**
 * Callbacks reporting that a lesson load started, finished with lessons, or failed.
 */
public interface ExoPlayerVideoInterface {

    void onLessonsLoaded(ArrayList lessons);

    void onLoadFailed();

    void onLoadStarted();
}
