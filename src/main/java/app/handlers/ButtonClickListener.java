package app.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.productdetail.ModuleAdapter;

import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.garreno.persistence.model.Module;

import lessondetail.LessonActionListener;

/**
 * Click listener shared by several screens (missing from the first commit): the action code picks
 * what the target does. Written from its callers; this holds the codes of the lessons area, the
 * other callers' codes (0, 1, 6, 9, 14, 22) are added by their areas.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ButtonClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 6: {
                // The open button of a file lesson: the lesson detail hosting the player opens the
                // file; under any other host the tap does nothing.
                Fragment fileFragment = (Fragment) target;
                if (fileFragment.getParentFragment() instanceof LessonActionListener) {
                    ((LessonActionListener) fileFragment.getParentFragment()).onOpenFile();
                }
                return;
            }
            case 18: {
                // A module header: each ModuleAdapter holds one module, its first item.
                ModuleAdapter adapter = (ModuleAdapter) target;
                if (adapter.callback != null && adapter.getItemCount() > 0) {
                    adapter.callback.onModuleClick((Module) adapter.getCurrentList().get(0));
                }
                return;
            }
            case 23: {
                // The story lifetime button steps to its next duration.
                ((StoriesDurationButton) target).nextDuration();
                return;
            }
            case 9: {
                // The notebook button of a lesson detail card (app.navigation2.LessonDetailViewHolder):
                // the lesson detail screen opens the notebook with the card's lesson, as
                // NotebookFragment reads it: its note ("Note", none for a first note), that it
                // comes from a lesson ("from_lesson_detail") and the lesson's id ("lesson_id").
                Object screen = ((app.navigation2.CommunityCallback) target).getTarget();
                if (screen instanceof Fragment) {
                    app.navigation2.LessonDetailViewHolder holder = (app.navigation2.LessonDetailViewHolder) target;
                    int position = holder.getBindingAdapterPosition();
                    if (position == -1) return;
                    com.garreno.persistence.model.Lesson lesson =
                            ((com.garreno.persistence.model.LessonDetailItem) holder.adapter.getCurrentList().get(position)).getLesson();
                    android.os.Bundle args = new android.os.Bundle();
                    args.putParcelable("Note", lesson == null ? null : lesson.getAnnotation());
                    args.putBoolean("from_lesson_detail", true);
                    args.putInt("lesson_id", lesson == null || lesson.getId() == null ? -1 : lesson.getId());
                    androidx.navigation.fragment.FragmentKt.findNavController((Fragment) screen)
                            .navigate(com.garreno.app.R.id.myNotebookFragment, args);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unhandled click action " + action);
        }
    }
}
