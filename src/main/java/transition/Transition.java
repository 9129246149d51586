package transition;

/**
 * Shows an image request's result on its TransitionTarget; a Factory makes one per result.
 */
public interface Transition {
    void run();
}
