package com.garreno.persistence.repository.local;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the LessonDetail table: a lesson's description, by lesson id.
 */
@Entity(tableName = "LessonDetail")
public class LessonDetailEntity {
    @PrimaryKey
    public int id;

    public String description;
}
