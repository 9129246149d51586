/*
 * Supplies SQL text and positional bindings for two statements on the Downloads table, picked by
 * variant. Variant 0 deletes the row with a given lesson_id, and any other value rewrites all 31
 * columns of the row with that lesson_id. c() returns the text, and e() fills the ? placeholders
 * for one DownloadItem through bindDownload, whose bind order must match the column order in the
 * UPDATE string. DownloadRepository builds one instance of each variant on the same database.
 */
package persistence.dao;

import J3.y_2;

import com.garreno.persistence.model.DownloadItem;

public final class DownloadDeleteOrUpdateAdapter extends J3.d_2 {
    // 0: delete download, otherwise: update download
    public final int variant;

    public DownloadDeleteOrUpdateAdapter(y_2 roomDatabase, int variant) {
        super(roomDatabase, 0);
        this.variant = variant;
    }

    /**
     * The DELETE has one placeholder and the UPDATE has 32: positions 1 to 31 follow the SET list,
     * and 32 is the lesson_id in the WHERE clause.
     */
    @Override
    public final String c() {
        switch (this.variant) {
            case 0:
                return "DELETE FROM `Downloads` WHERE `lesson_id` = ?";
            default:
                return "UPDATE OR ABORT `Downloads` SET `lesson_description` = ?,`lesson_duration` = ?,`lesson_file` = ?,`lesson_id` = ?,`lesson_seen` = ?,`lesson_name` = ?,`lesson_order` = ?,`lesson_short_desc` = ?,`lesson_thumb` = ?,`lesson_type` = ?,`lesson_video_id` = ?,`lesson_video_host` = ?,`lesson_next_lesson_id` = ?,`lesson_watermark` = ?,`lesson_percent_seen` = ?,`lesson_last_time_seconds` = ?,`lesson_max_time_seconds` = ?,`lesson_favorite` = ?,`lesson_chromecast_enabled` = ?,`product_id` = ?,`product_name` = ?,`product_thumb` = ?,`product_image` = ?,`module_id` = ?,`module_name` = ?,`download_created_at` = ?,`download_progress` = ?,`download_status` = ?,`download_ID` = ?,`download_path` = ?,`panda_key` = ? WHERE `lesson_id` = ?";
        }
    }

    /**
     * Both branches make the same call because bindDownload switches on variant again; the cast
     * means any object other than a DownloadItem fails with ClassCastException.
     */
    @Override
    public final void e(O3.i_2 stmt, Object obj) {
        switch (this.variant) {
            case 0:
                bindDownload(stmt, (DownloadItem) obj);
                return;
            default:
                bindDownload(stmt, (DownloadItem) obj);
                return;
        }
    }

    /**
     * Variant 0 binds only lesson_id at position 1. Other variants bind the 31 SET columns in
     * order and check each nullable getter first. A null takes the R call at that position, while
     * a value goes to z for numbers or j for text, because intValue on a null Integer would throw
     * NullPointerException.
     */
    public final void bindDownload(O3.i_2 stmt, DownloadItem item) {
        switch (this.variant) {
            case 0:
                if (item.getLesson_id() == null) {
                    stmt.R(1);
                    return;
                } else {
                    stmt.z(1, item.getLesson_id().intValue());
                    return;
                }
            default:
                // Positions 1 to 4 follow the SET list order: description text, duration number,
                // file text, then lesson_id.
                if (item.getLesson_description() == null) {
                    stmt.R(1);
                } else {
                    stmt.j(1, item.getLesson_description());
                }
                if (item.getLesson_duration() == null) {
                    stmt.R(2);
                } else {
                    stmt.z(2, item.getLesson_duration().intValue());
                }
                if (item.getLesson_file() == null) {
                    stmt.R(3);
                } else {
                    stmt.j(3, item.getLesson_file());
                }
                // lesson_id is written here at position 4 and read again at position 32 for the
                // WHERE clause, so the update targets the row whose key matches the value it
                // writes.
                if (item.getLesson_id() == null) {
                    stmt.R(4);
                } else {
                    stmt.z(4, item.getLesson_id().intValue());
                }
                // Nullable Booleans become 1 or 0, with null kept as null, before binding. For
                // example, FALSE binds 0 at position 5 and null takes the R call; watermark,
                // favorite and chromecast_enabled at 14, 18 and 19 use the same mapping.
                Boolean lesson_seen = item.getLesson_seen();
                // num is declared here but first assigned in the chromecast_enabled step and stays
                // null when that getter returns null, so any assignment made before that step
                // would carry into position 19.
                Integer num = null;
                Integer seenValue;
                if (lesson_seen == null) {
                    seenValue = null;
                } else {
                    seenValue = lesson_seen.booleanValue() ? 1 : 0;
                }
                if (seenValue == null) {
                    stmt.R(5);
                } else {
                    stmt.z(5, seenValue.intValue());
                }
                if (item.getLesson_name() == null) {
                    stmt.R(6);
                } else {
                    stmt.j(6, item.getLesson_name());
                }
                if (item.getLesson_order() == null) {
                    stmt.R(7);
                } else {
                    stmt.z(7, item.getLesson_order().intValue());
                }
                if (item.getLesson_short_desc() == null) {
                    stmt.R(8);
                } else {
                    stmt.j(8, item.getLesson_short_desc());
                }
                if (item.getLesson_thumb() == null) {
                    stmt.R(9);
                } else {
                    stmt.j(9, item.getLesson_thumb());
                }
                if (item.getLesson_type() == null) {
                    stmt.R(10);
                } else {
                    stmt.j(10, item.getLesson_type());
                }
                if (item.getLesson_video_id() == null) {
                    stmt.R(11);
                } else {
                    stmt.j(11, item.getLesson_video_id());
                }
                if (item.getLesson_video_host() == null) {
                    stmt.R(12);
                } else {
                    stmt.j(12, item.getLesson_video_host());
                }
                if (item.getLesson_next_lesson_id() == null) {
                    stmt.R(13);
                } else {
                    stmt.z(13, item.getLesson_next_lesson_id().intValue());
                }
                Boolean lesson_watermark = item.getLesson_watermark();
                Integer watermarkValue;
                if (lesson_watermark == null) {
                    watermarkValue = null;
                } else {
                    watermarkValue = lesson_watermark.booleanValue() ? 1 : 0;
                }
                if (watermarkValue == null) {
                    stmt.R(14);
                } else {
                    stmt.z(14, watermarkValue.intValue());
                }
                if (item.getLesson_percent_seen() == null) {
                    stmt.R(15);
                } else {
                    stmt.z(15, item.getLesson_percent_seen().intValue());
                }
                if (item.getLesson_last_time_seconds() == null) {
                    stmt.R(16);
                } else {
                    stmt.z(16, item.getLesson_last_time_seconds().intValue());
                }
                if (item.getLesson_max_time_seconds() == null) {
                    stmt.R(17);
                } else {
                    stmt.z(17, item.getLesson_max_time_seconds().intValue());
                }
                Boolean lesson_favorite = item.getLesson_favorite();
                Integer favoriteValue;
                if (lesson_favorite == null) {
                    favoriteValue = null;
                } else {
                    favoriteValue = lesson_favorite.booleanValue() ? 1 : 0;
                }
                if (favoriteValue == null) {
                    stmt.R(18);
                } else {
                    stmt.z(18, favoriteValue.intValue());
                }
                Boolean lesson_chromecast_enabled = item.getLesson_chromecast_enabled();
                if (lesson_chromecast_enabled != null) {
                    num = lesson_chromecast_enabled.booleanValue() ? 1 : 0;
                }
                if (num == null) {
                    stmt.R(19);
                } else {
                    stmt.z(19, num.intValue());
                }
                // Product and module fields fill positions 20 to 25: ids go through intValue as
                // numbers, and names and images go through j as text.
                if (item.getProduct_id() == null) {
                    stmt.R(20);
                } else {
                    stmt.z(20, item.getProduct_id().intValue());
                }
                if (item.getProduct_name() == null) {
                    stmt.R(21);
                } else {
                    stmt.j(21, item.getProduct_name());
                }
                if (item.getProduct_thumb() == null) {
                    stmt.R(22);
                } else {
                    stmt.j(22, item.getProduct_thumb());
                }
                if (item.getProduct_image() == null) {
                    stmt.R(23);
                } else {
                    stmt.j(23, item.getProduct_image());
                }
                if (item.getModule_id() == null) {
                    stmt.R(24);
                } else {
                    stmt.z(24, item.getModule_id().intValue());
                }
                if (item.getModule_name() == null) {
                    stmt.R(25);
                } else {
                    stmt.j(25, item.getModule_name());
                }
                // These three columns are bound with no null branch, unlike the getters around
                // them, so each getter's result goes straight to z.
                stmt.z(26, item.getDownload_created_at());
                stmt.z(27, item.getDownload_progress());
                stmt.z(28, item.getDownload_status());
                // download_ID is null-checked but passed to z without intValue, unlike the other
                // numeric ids in this method.
                if (item.getDownload_ID() == null) {
                    stmt.R(29);
                } else {
                    stmt.z(29, item.getDownload_ID());
                }
                if (item.getDownload_path() == null) {
                    stmt.R(30);
                } else {
                    stmt.j(30, item.getDownload_path());
                }
                // panda_key is the last SET column at 31, and the WHERE key follows at 32.
                if (item.getPanda_key() == null) {
                    stmt.R(31);
                } else {
                    stmt.j(31, item.getPanda_key());
                }
                if (item.getLesson_id() == null) {
                    stmt.R(32);
                    return;
                } else {
                    stmt.z(32, item.getLesson_id().intValue());
                    return;
                }
        }
    }
}
