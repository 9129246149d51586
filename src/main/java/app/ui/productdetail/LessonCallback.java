package app.ui.productdetail;

import com.garreno.persistence.model.Lesson;

/**
 * Host of a LessonAdapter (the product detail): receives the tapped lesson.
 */
public interface LessonCallback {
    void openLesson(Lesson lesson);
}
