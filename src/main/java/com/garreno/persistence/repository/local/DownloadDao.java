package com.garreno.persistence.repository.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.download.AttachmentMedia;

import java.util.List;

/**
 * The Downloads and Attachments tables as the download code (DownloadManager2.kt) uses them. Delete
 * and update run the statements of persistence/dao: DELETE FROM `Downloads` WHERE `lesson_id` = ?,
 * and UPDATE OR ABORT by primary key.
 */
@Dao
public interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDownload(DownloadItem item);

    @Update
    int updateDownload(DownloadItem item);

    @Delete
    int deleteDownload(DownloadItem item);

    @Query("DELETE FROM Downloads")
    void deleteAllDownloads();

    @Query("SELECT * FROM Downloads ORDER BY download_created_at DESC")
    List<DownloadItem> getDownloads();

    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId LIMIT 1")
    DownloadItem getDownloadByLessonID(int lessonId);

    @Query("SELECT * FROM Downloads WHERE lesson_id = :lessonId LIMIT 1")
    LiveData<List<DownloadItem>> getDownloadByLessonIDAsLiveData(int lessonId);

    @Query("SELECT * FROM Downloads WHERE download_ID = :downloadId LIMIT 1")
    DownloadItem getDownloadByDownloadID(long downloadId);

    /** Every row of a download id (DownloadCompleteReceiver updates the first). */
    @Query("SELECT * FROM Downloads WHERE download_ID = :downloadId")
    List<DownloadItem> getDownloadsById(long downloadId);

    @Query("SELECT * FROM Downloads WHERE product_id = :productId ORDER BY module_id, lesson_order")
    List<DownloadItem> getAllDownloadsByProduct(int productId);

    @Query("SELECT * FROM Downloads WHERE product_id = :productId ORDER BY module_id, lesson_order")
    LiveData<List<DownloadItem>> getDownloadsByProduct(int productId);

    /** Completed downloads (status 3) made within the last validDays days. */
    @Query("SELECT COUNT(*) FROM Downloads WHERE download_status = 3"
            + " AND download_created_at >= (CAST(strftime('%s', 'now') AS INTEGER) * 1000 - :validDays * 86400000)")
    LiveData<Integer> getValidDownloadsCount(int validDays);

    /**
     * Seen from 80 percent on, and stays seen; the stored percent only rises; the last position is always written.
     */
    @Query("UPDATE Downloads SET lesson_seen = (IFNULL(lesson_seen, 0) OR MAX(IFNULL(lesson_percent_seen, 0), :progress) >= 80),"
            + " lesson_percent_seen = MAX(IFNULL(lesson_percent_seen, 0), :progress),"
            + " lesson_last_time_seconds = :lastSeenSec WHERE lesson_id = :lessonId")
    int updateLessonProgress(int lessonId, int progress, int lastSeenSec);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAttachments(List<AttachmentMedia> items);

    @Update
    int updateAttachments(AttachmentMedia item);

    @Delete
    int deleteAttachment(AttachmentMedia item);

    @Query("SELECT * FROM Attachments WHERE lesson_id = :lessonId AND file_path IS NOT NULL ORDER BY `order`")
    List<AttachmentMedia> getDownloadedAttachmentsByLessonID(int lessonId);
}
