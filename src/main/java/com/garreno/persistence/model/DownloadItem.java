package com.garreno.persistence.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.garreno.persistence.model.attachments.AttachmentItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A downloaded lesson: one row of the Downloads table, keyed by lesson_id. Field names are the
 * column names. download_status 3 means the file is complete at download_path. Written in Java so
 * that Room's processor reads it; Lesson.toDownload builds it through DownloadItems.kt. Parcelled as
 * its JSON text.
 */
@Entity(tableName = "Downloads")
public class DownloadItem implements Parcelable {
    public String lesson_description;

    public Integer lesson_duration;

    public String lesson_file;

    @PrimaryKey
    public int lesson_id;

    public Boolean lesson_seen;

    public String lesson_name;

    public Integer lesson_order;

    public String lesson_short_desc;

    public String lesson_thumb;

    public String lesson_type;

    public String lesson_video_id;

    public String lesson_video_host;

    public Integer lesson_next_lesson_id;

    public Boolean lesson_watermark;

    public Integer lesson_percent_seen;

    public Integer lesson_last_time_seconds;

    public Integer lesson_max_time_seconds;

    public Boolean lesson_favorite;

    public Boolean lesson_chromecast_enabled;

    public Integer product_id;

    public String product_name;

    public String product_thumb;

    public String product_image;

    public Integer module_id;

    public String module_name;

    public Long download_created_at;

    public Integer download_progress;

    /** Never null (the first commit's Room mapping reads it as an int): 0 until the download starts. */
    public Integer download_status = 0;

    public Long download_ID;

    public String download_path;

    public String panda_key;

    /** The lesson's attachments, kept in the Attachments table, not in this row. */
    @Ignore
    public ArrayList<AttachmentItem> attachments;

    /** Set in memory by checkInvalidDownloads when the download is older than its lifetime. */
    @Ignore
    public boolean isInvalid;

    public DownloadItem() {
    }

    /** Seen state and progress of the lesson, as MediaService updates them while it plays. */
    public void setLesson_seen(Boolean seen) {
        lesson_seen = seen;
    }

    public Integer getLesson_percent_seen() {
        return lesson_percent_seen;
    }

    public void setLesson_percent_seen(Integer percentSeen) {
        lesson_percent_seen = percentSeen;
    }

    public void setLesson_last_time_seconds(Integer lastTimeSeconds) {
        lesson_last_time_seconds = lastTimeSeconds;
    }

    public String getDownloadPath() {
        return download_path;
    }

    public Long getDownloadedAt() {
        return download_created_at;
    }

    /**
     * The downloaded lesson as a track for the audio player (as Lesson.toSong): the local file when
     * there is one, else the lesson's file; the product name as artist and its image as album art.
     * MainActivity passes it to SongPlayerService to stop a deleted download that is playing.
     */
    public Song toSong() {
        String file = download_path != null && !download_path.isEmpty() ? download_path : String.valueOf(lesson_file);
        return new Song(lesson_id, lesson_name, file, product_image, lesson_thumb, String.valueOf(lesson_duration),
                product_name, product_thumb, lesson_last_time_seconds);
    }

    /** Panda videos carry a panda_key and are always saved as mp4. */
    public boolean isPandaFile() {
        return panda_key != null && !panda_key.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), DownloadItem.class);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };
}
