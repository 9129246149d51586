/*
 * Turns a click into one lesson detail fragment action, chosen by the mode number fixed at
 * construction: a confirmation dialog, navigating up, toggling the favorite, or clearing
 * replyTarget.
 */
package app.navigation2;

import android.view.View;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dialogs.CancelClickListener;

public final class LessonDetailClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 have their own actions, and every other value falls
     * to the default, which sets replyTarget to null.
     */
    public final int mode;
    public final LessonDetailFragment fragment;

    public LessonDetailClickListener(LessonDetailFragment lessonDetailFragment, int mode) {
        this.mode = mode;
        this.fragment = lessonDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        LessonDetailFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Only shows the dialog. Any further work happens later, through
                // ConfirmDialogListener with mode 0 when the positive button is pressed, or
                // CancelClickListener with mode 2 for the negative one.
                new MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(fragment.getString(2132017499))
                        .setTitle(fragment.getString(2132017500))
                        .setPositiveButton(fragment.getString(2132017498), new ConfirmDialogListener(fragment, 0))
                        .setNegativeButton(fragment.getString(2132017301), new CancelClickListener(2)).show();
                return;
            case 1:
                fragment.navigateUp();
                return;
            case 2:
                fragment.toggleFavorite();
                return;
            default:
                fragment.replyTarget.setValue(null);
                return;
        }
    }
}
