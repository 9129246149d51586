package com.garreno.persistence.download;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.garreno.persistence.model.attachments.AttachmentItem;

/**
 * A lesson attachment saved with a download: one row of the Attachments table (columns id,
 * lesson_id, file_url, file_path, title, order, share). file_path is set once the file is on disk.
 */
@Entity(tableName = "Attachments")
public class AttachmentMedia {
    @PrimaryKey
    public int id;

    public Integer lesson_id;

    public String file_url;

    public String file_path;

    public String title;

    @ColumnInfo(name = "order")
    public Integer order;

    public Boolean share;

    public AttachmentMedia() {
    }

    public static AttachmentMedia from(AttachmentItem item) {
        AttachmentMedia media = new AttachmentMedia();
        media.id = item.getId() == null ? 0 : item.getId();
        media.lesson_id = item.getLessonId();
        media.file_url = item.getFileUrl();
        media.file_path = item.getFilePath();
        media.title = item.getTitle();
        media.order = item.getOrder();
        media.share = item.getShare();
        return media;
    }

    public AttachmentItem toAttachmentItem() {
        return new AttachmentItem(id, lesson_id, file_url, file_path, title, order, share);
    }
}
