/*
 * Tells ListAdapter how to diff Lesson lists: identity by id, content by equals.
 */
package lessons;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.Lesson;

import kotlin.jvm.internal.Intrinsics;

public final class LessonDiffCallback extends DiffUtil.ItemCallback<Lesson> {
    @Override
    public boolean areItemsTheSame(Lesson oldItem, Lesson newItem) {
        Lesson lesson = (Lesson) oldItem;
        Lesson lesson2 = (Lesson) newItem;
        // Two lessons with null ids count as the same item, since areEqual treats two nulls as
        // equal.
        return Intrinsics.areEqual(lesson.getId(), lesson2.getId());
    }

    @Override
    public boolean areContentsTheSame(Lesson oldItem, Lesson newItem) {
        // Content equality relies on Lesson.equals; a change in any field it covers triggers a
        // rebind.
        return Intrinsics.areEqual((Lesson) oldItem, (Lesson) newItem);
    }
}
