/*
 * Opens one database with the three entity tables and hands out its DAOs; getInstance builds it
 * lazily with double-checked locking, and closeInstance drops it so a later call reopens it.
 */
package com.garreno.persistence.repository.local;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.download.AttachmentMedia;

/**
 * The app's local database: downloaded lessons, their attachments and lesson descriptions. One
 * instance per process.
 */
@Database(entities = {DownloadItem.class, AttachmentMedia.class, LessonDetailEntity.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    public static final String NAME = "garreno_database";

    // volatile lets the unlocked first read see an instance another thread has fully built.
    private static volatile MyDatabase instance;

    public abstract DownloadDao downloadDao();

    public abstract LessonDetailDao lessonDetailDao();

    public static MyDatabase getInstance(Context context) {
        MyDatabase db = instance;
        if (db == null) {
            synchronized (MyDatabase.class) {
                // Read again under the lock, since another thread may have built it in between.
                db = instance;
                if (db == null) {
                    // The application context keeps the singleton from holding an activity; a
                    // schema version without a migration drops and recreates the tables, losing
                    // stored downloads.
                    db = Room.databaseBuilder(context.getApplicationContext(), MyDatabase.class, NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                    instance = db;
                }
            }
        }
        return db;
    }

    public static MyDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    /** Closes and forgets the instance, so the next getInstance opens the database again. */
    public static void closeInstance() {
        synchronized (MyDatabase.class) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
