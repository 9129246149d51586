/*
 * Stores each lesson description as a LessonDetailEntity row keyed by lesson id, converting to and
 * from LessonDetail so callers never handle the row type.
 */
package com.garreno.persistence.repository.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garreno.persistence.model.html_lesson.LessonDetail;

/**
 * Lesson descriptions kept aside while the lesson travels through navigation without them.
 */
@Dao
public abstract class LessonDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRow(LessonDetailEntity row);

    @Query("SELECT * FROM LessonDetail WHERE id = :id LIMIT 1")
    public abstract LessonDetailEntity getRow(int id);

    @Query("DELETE FROM LessonDetail")
    public abstract void deleteAll();

    /** A detail without an id is not stored. */
    public void insertLessonDetail(LessonDetail lessonDetail) {
        if (lessonDetail.getId() == null) {
            return;
        }
        LessonDetailEntity row = new LessonDetailEntity();
        row.id = lessonDetail.getId();
        row.description = lessonDetail.getDescription();
        // With REPLACE, a second insert for the same id overwrites the earlier description.
        insertRow(row);
    }

    public LessonDetail getLessonMediaDetail(int id) {
        LessonDetailEntity row = getRow(id);
        // Null when no row has this id, for example after deleteAll.
        return row == null ? null : new LessonDetail(row.id, row.description);
    }
}
