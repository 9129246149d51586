package lessons;

import androidx.recyclerview.widget.y_2;

import com.garreno.persistence.model.Lesson;

import app.community.actions.g_2;

/**
 * Lessons are matched by id in d and compared in full in b.
 */
public final class LessonDiffCallback extends y_2 {
    @Override
    public boolean d(Object oldItem, Object newItem) {
        Lesson lesson = (Lesson) oldItem;
        Lesson lesson2 = (Lesson) newItem;
        return g_2.a(lesson.getId(), lesson2.getId());
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return g_2.a((Lesson) oldItem, (Lesson) newItem);
    }
}
