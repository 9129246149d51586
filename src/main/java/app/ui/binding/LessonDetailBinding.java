package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * The action row of a lesson detail card (include_lesson_detail in item_lesson_detail): materials,
 * add to my list (add icon, loading spinner, check animation), rate, notebook, download (icon and
 * progress) and finish (icon, progress shown while the lesson is being marked as finished, text).
 */
public final class LessonDetailBinding implements LayoutBinding {
    @NonNull
    public final View root;

    @NonNull
    public final LinearLayoutCompat btAddToMyList;

    @NonNull
    public final LinearLayoutCompat btDownload;

    @NonNull
    public final LinearLayoutCompat btFinish;

    @NonNull
    public final LinearLayoutCompat btMaterials;

    @NonNull
    public final LinearLayoutCompat btNotebook;

    @NonNull
    public final LinearLayoutCompat btRate;

    @NonNull
    public final LottieAnimationView checkAnimation;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final ProgressBar finishProgress;

    @NonNull
    public final AppCompatImageView imgAdd;

    @NonNull
    public final AppCompatImageView imgDownload;

    @NonNull
    public final AppCompatImageView imgFinish;

    @NonNull
    public final AppCompatImageView notebookIcon;

    @NonNull
    public final AppCompatImageView ratingIcon;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final AppCompatTextView txtFinish;

    /** The finish icon under the name the card's holder reads it by (same view as imgFinish). */
    @NonNull
    public final AppCompatImageView btFinishIcon;

    /** The finish text under the name the card's holder reads it by (same view as txtFinish). */
    @NonNull
    public final AppCompatTextView finishText;

    public LessonDetailBinding(@NonNull HorizontalScrollView root, @NonNull LinearLayoutCompat btAddToMyList,
            @NonNull LinearLayoutCompat btDownload, @NonNull LinearLayoutCompat btFinish,
            @NonNull LinearLayoutCompat btMaterials, @NonNull LinearLayoutCompat btNotebook,
            @NonNull LinearLayoutCompat btRate, @NonNull LottieAnimationView checkAnimation,
            @NonNull ProgressBar downloadProgress, @NonNull ProgressBar finishProgress,
            @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgDownload,
            @NonNull AppCompatImageView imgFinish, @NonNull AppCompatImageView notebookIcon,
            @NonNull AppCompatImageView ratingIcon, @NonNull ProgressBar loading,
            @NonNull AppCompatTextView txtFinish) {
        this.root = root;
        this.btAddToMyList = btAddToMyList;
        this.btDownload = btDownload;
        this.btFinish = btFinish;
        this.btMaterials = btMaterials;
        this.btNotebook = btNotebook;
        this.btRate = btRate;
        this.checkAnimation = checkAnimation;
        this.downloadProgress = downloadProgress;
        this.finishProgress = finishProgress;
        this.imgAdd = imgAdd;
        this.imgDownload = imgDownload;
        this.imgFinish = imgFinish;
        this.notebookIcon = notebookIcon;
        this.ratingIcon = ratingIcon;
        this.loading = loading;
        this.txtFinish = txtFinish;
        this.btFinishIcon = imgFinish;
        this.finishText = txtFinish;
    }

    /**
     * Looks the views up under the block's root; a missing one throws with the name of its ID.
     * img_materials and layout_actions are required but not kept.
     */
    @NonNull
    public static LessonDetailBinding bind(@NonNull View root) {
        int[] ids = {R.id.bt_add_to_my_list, R.id.bt_download, R.id.bt_finish, R.id.bt_materials,
                R.id.bt_notebook, R.id.bt_rate, R.id.check_animation, R.id.download_progress,
                R.id.finish_progress, R.id.img_add, R.id.img_download, R.id.img_finish, R.id.img_materials,
                R.id.img_notebook, R.id.img_rate, R.id.layout_actions, R.id.loading, R.id.txt_finish};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewLookup.findChildViewById(ids[i], root);
            if (views[i] == null) {
                String missingId = root.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new LessonDetailBinding((HorizontalScrollView) root, (LinearLayoutCompat) views[0],
                (LinearLayoutCompat) views[1], (LinearLayoutCompat) views[2], (LinearLayoutCompat) views[3],
                (LinearLayoutCompat) views[4], (LinearLayoutCompat) views[5], (LottieAnimationView) views[6],
                (ProgressBar) views[7], (ProgressBar) views[8], (AppCompatImageView) views[9],
                (AppCompatImageView) views[10], (AppCompatImageView) views[11], (AppCompatImageView) views[13],
                (AppCompatImageView) views[14], (ProgressBar) views[16], (AppCompatTextView) views[17]);
    }
}
