/*
 * Sends a Selection to PlayerControls or a StreamSink as a selection change. The kind code does
 * not alter either path.
 */
package app.playback.commands;

import media.PlayerControls;
import session.Actionable;
import session.StreamSink;

// Command: track selection
public final class SelectionCommand implements util.Command, Actionable {

    public final int kind;
    public final media.Selection selection;

    public SelectionCommand(int kind, media.Selection selection) {
        this.kind = kind;
        this.selection = selection;
    }

    @Override
    public void invoke(Object target) {
        final media.Selection sel = this.selection;
        final PlayerControls pc = (PlayerControls)target;
        // Both branches call onSelectionChanged, so kind has no effect here.
        switch (kind) {
            case 0: pc.onSelectionChanged(sel); break;
            default: pc.onSelectionChanged(sel); break;
        }
    }

    /**
     * Ignores kind and codepoint.
     */
    @Override
    public void run(StreamSink sink, int codepoint) {
        sink.onSelectionChanged(selection);
    }
}
