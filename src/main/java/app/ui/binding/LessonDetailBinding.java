package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * The lesson detail block of a lesson detail row, as far as its finish step reads it: the finish
 * icon and text, and the progress shown while the lesson is being marked as finished.
 */
public final class LessonDetailBinding implements LayoutBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View imgFinish;

    @NonNull
    public final View txtFinish;

    @NonNull
    public final View finishProgress;

    public LessonDetailBinding(@NonNull View root, @NonNull View imgFinish, @NonNull View txtFinish,
            @NonNull View finishProgress) {
        this.root = root;
        this.imgFinish = imgFinish;
        this.txtFinish = txtFinish;
        this.finishProgress = finishProgress;
    }

    /**
     * Looks the views up under the block's root; a missing one throws with the name of its ID.
     */
    @NonNull
    public static LessonDetailBinding bind(@NonNull View root) {
        int id;
        missingId: {
            id = R.id.img_finish;
            View imgFinish = ViewLookup.findChildViewById(id, root);
            if (imgFinish == null) {
                break missingId;
            }
            id = R.id.txt_finish;
            View txtFinish = ViewLookup.findChildViewById(id, root);
            if (txtFinish == null) {
                break missingId;
            }
            id = R.id.finish_progress;
            View finishProgress = ViewLookup.findChildViewById(id, root);
            if (finishProgress == null) {
                break missingId;
            }
            return new LessonDetailBinding(root, imgFinish, txtFinish, finishProgress);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
