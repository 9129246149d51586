/*
 * Holds one lesson detail row: its bindings, the adapter that created it and the fragment listener
 * that click handlers reach through getTarget. The adapter's bind calls bindFinishButton and
 * hasActiveDownload, and the finish button reads its config flag from the adapter's access
 * manager's session manager.
 */
package app.navigation2;

import app.session.SessionManager2;
import app.ui.binding.LessonDetailBinding;
import app.ui.binding.lessondetail.LessonItemBinding;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.Configs;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.LessonDetailItem;

import java.util.Objects;

public final class LessonDetailViewHolder extends RecyclerView.ViewHolder implements CommunityCallback {
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Gives access to the session manager, through its access manager, for the finish-button
     * checks.
     */
    public final LessonDetailListAdapter adapter;
    public final LessonDetailListener listener;
    public final LessonItemBinding binding;

    public LessonDetailViewHolder(LessonDetailListAdapter adapter, LessonDetailListener listener, LessonItemBinding binding) {
        // The row binding's root layout becomes the holder's item view.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.listener = listener;
        this.binding = binding;
    }

    // True when the download status is 1 or 0
    public static boolean hasActiveDownload(LessonDetailItem item) {
        DownloadItem downloadItem = item.getDownloadItem();
        // A null download item or status counts as no active download.
        Integer download_status = downloadItem != null ? downloadItem.download_status : null;
        return (download_status != null && download_status.intValue() == 1) || (download_status != null && download_status.intValue() == 0);
    }

    public final void bindFinishButton(Lesson lesson) {
        LessonItemBinding binding = this.binding;
        View btFinish = ((LessonDetailBinding) binding.detailBinding).btFinish;
        SessionManager2 sessionManager = this.adapter.accessManager.sessionManager;
        Configs configs = sessionManager.getConfigs();
        boolean seen = false;
        // The button shows only when configs exist, button_seen is true, the user is logged in and
        // a lesson is given; a null flag hides it.
        btFinish.setVisibility(configs != null && Objects.equals(configs.getButton_seen(), Boolean.TRUE)
                && sessionManager.isLoggedIn() && lesson != null ? View.VISIBLE : View.GONE);
        if (lesson != null) {
            seen = Objects.equals(lesson.getLesson_seen(), Boolean.TRUE);
        }
        Context context = ((ConstraintLayout) binding.root).getContext();
        View finishButton = ((LessonDetailBinding) binding.detailBinding).btFinish;
        // A seen lesson's button stops taking clicks and focus, so it no longer reacts from this
        // row.
        finishButton.setClickable(!seen);
        finishButton.setFocusable(!seen);
        if (seen) {
            finishButton.setBackground(androidx.core.content.ContextCompat.getDrawable(context, 2131100819));
        } else {
            // Unseen buttons get the theme's borderless selectable background, resolved through a
            // TypedValue against the button's own context theme.
            TypedValue typedValue = new TypedValue();
            finishButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
            finishButton.setBackgroundResource(typedValue.resourceId);
        }
        ((LessonDetailBinding) binding.detailBinding).finishText.setText(context.getString(seen ? 2132017678 : 2132017677));
        ((LessonDetailBinding) binding.detailBinding).btFinishIcon.setImageResource(seen ? 2131230945 : 2131230944);
    }

    /** The lesson detail screen the row belongs to, as the row's click listeners reach it. */
    @Override
    public final Object getTarget() {
        return listener;
    }

    @Override
    public final LessonItemBinding getBinding() {
        return binding;
    }
}
