/*
 * Reports a position discontinuity with an index and two Range2 values to PlayerControls, and a
 * bare discontinuity to a StreamSink.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Actionable;
import session.StreamSink;

// Command: index + range + range
public final class RangeCommand implements util.Command, Actionable {

    public final int index;
    public final media.Range2 from;
    public final media.Range2 to;

    public RangeCommand(int index, media.Range2 from, media.Range2 to) {
        this.index = index;
        this.from = from;
        this.to = to;
    }

    @Override
    public void invoke(Object target) {
        final int idx = this.index;
        final media.Range2 r1 = this.from;
        final media.Range2 r2 = this.to;
        final PlayerControls pc = (PlayerControls)target;
        // The index-only callback runs before the one that carries both ranges.
        pc.onDiscontinuity(idx);
        pc.onPositionDiscontinuity(idx, r1, r2);
    }

    /**
     * Ignores index, both ranges and codepoint.
     */
    @Override
    public void run(StreamSink sink, int codepoint) {
        sink.onPositionDiscontinuity();
    }
}
