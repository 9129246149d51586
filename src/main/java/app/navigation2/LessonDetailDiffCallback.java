/*
 * Tells the list adapter's diffing which rows are the same lesson, matched by lesson id, and which
 * rows need rebinding because their download status, seen flag, rating or note changed. Every read
 * of the lesson or download item is null-guarded, so a missing side compares as null.
 */
package app.navigation2;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.LessonDetailItem;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.Rating;

import java.util.Objects;

public final class LessonDetailDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    // Same contents: download status, seen flag, rating and note all match
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        LessonDetailItem old = (LessonDetailItem) oldItem;
        LessonDetailItem neu = (LessonDetailItem) newItem;
        Note annotation2 = null;
        DownloadItem downloadItem = old.getDownloadItem();
        // A missing download item gives a null status, so two items that both lack a download
        // count as equal here, while null against status 0 counts as a change.
        Integer valueOf = downloadItem != null ? downloadItem.download_status : null;
        DownloadItem downloadItem2 = neu.getDownloadItem();
        Integer valueOf2 = downloadItem2 != null ? downloadItem2.download_status : null;
        if (!Objects.equals(valueOf, valueOf2)) {
            return false;
        }
        Lesson lesson1 = old.getLesson();
        Boolean lesson_seen = lesson1 != null ? lesson1.getLesson_seen() : null;
        Lesson lesson2 = neu.getLesson();
        Boolean lesson_seen2 = lesson2 != null ? lesson2.getLesson_seen() : null;
        if (!Objects.equals(lesson_seen, lesson_seen2)) {
            return false;
        }
        Lesson lesson3 = old.getLesson();
        Rating rating = lesson3 != null ? lesson3.getRating() : null;
        Lesson lesson4 = neu.getLesson();
        Rating rating2 = lesson4 != null ? lesson4.getRating() : null;
        // Rating and Note go through Objects.equals, so the outcome rests on how those types
        // define equals.
        if (!Objects.equals(rating, rating2)) {
            return false;
        }
        Lesson lesson5 = old.getLesson();
        Note annotation = lesson5 != null ? lesson5.getAnnotation() : null;
        Lesson lesson6 = neu.getLesson();
        if (lesson6 != null) {
            annotation2 = lesson6.getAnnotation();
        }
        return Objects.equals(annotation, annotation2);
    }

    // Same item: lesson ids match
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        LessonDetailItem old = (LessonDetailItem) oldItem;
        LessonDetailItem neu = (LessonDetailItem) newItem;
        Integer id2 = null;
        Lesson lesson = old.getLesson();
        Integer id = lesson != null ? lesson.getId() : null;
        Lesson lesson2 = neu.getLesson();
        // Two items whose lessons are both missing, or both lack an id, have null ids and are
        // treated as the same item.
        if (lesson2 != null) {
            id2 = lesson2.getId();
        }
        return Objects.equals(id, id2);
    }

}
