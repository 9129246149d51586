package dialogs;

import android.content.DialogInterface;

/**
 * The cancel or dismiss button of the app's alert dialogs: it closes the dialog. The kind tells
 * which dialog it belongs to (live private message 12/13, post menu confirmations 8-11, lesson
 * detail 2, story preview 25); every kind just dismisses.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
