/*
 * Sends a pair of ints to PlayerControls as a surface size, or to a Recorder as an item move or
 * removal chosen by kind.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Flags;
import session.Recorder;

// Command: two int arguments
public final class TripleIntCommand implements util.Command, util.Consumer {

    public final int kind;
    public final int first;
    public final int second;

    /**
     * Argument order is first, second, kind.
     */
    public TripleIntCommand(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object target) {
        final int second = this.second;
        final int first = this.first;
        final PlayerControls pc = (PlayerControls)target;
        // Both branches report a surface size, so kind does not matter on this path.
        switch (kind) {
            case 0: pc.onSurfaceSizeChanged(first, second); break;
            default: pc.onSurfaceSizeChanged(first, second); break;
        }
    }

    @Override
    public void accept(Object target) {
        final int second = this.second;
        final int first = this.first;
        Recorder r = (Recorder) target;
        // Kind 2 moves items; any other kind removes items, passing first and second unchanged.
        switch (kind) {
            case 2: {
                int ignored = Flags.level;
                r.moveItems(first, second);
                break;
            }
            default: {
                int ignored = Flags.level;
                r.removeItems(first, second);
                break;
            }
        }
    }
}
