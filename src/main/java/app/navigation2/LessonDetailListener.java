package app.navigation2;

/**
 * Callbacks for the lesson detail screen; scroll events report whether the user caused the change.
 */
public abstract interface LessonDetailListener {
    public abstract void onHideProgress();

    public abstract void onLessonError();

    public abstract void onLessonFinished();

    public abstract void onLessonLoaded();

    public abstract void onLessonPaused();

    public abstract void onLessonResumed();

    public abstract void onLessonStarted();

    public abstract void onNextStep();

    public abstract void onPreviousStep();

    public abstract void onRetry();

    public abstract void onScrollChanged(int scrollX, int scrollY, boolean fromUser);

    public abstract void onShowProgress();

    /**
     * An action of a nested player's action button (AudioPlayerFragment sends
     * dialog.PostActionListener.DELETE). A host that acts on it overrides this; by default the
     * button only refreshes the player's speed label.
     */
    default void handlePostAction(int action) {
    }

    /**
     * The HTML lesson's "Abrir" (HtmlLessonFragment): the lesson ended on its card, so the host opens
     * its page (onHideProgress, which LessonDetailFragment answers with the page at html_url).
     */
    default void onLessonEnded() {
        onHideProgress();
    }
}
