/*
 * Runs one prepared SQL query against the repository's database and turns the result into Java
 * objects, with an int query type choosing both the shape of the result and when the query is
 * released. call() is the entry point. Type 3 yields the first column of the first row as an
 * Integer or null. Every other type goes through loadByType, which dispatches to a reader that
 * walks the cursor row by row into DownloadItem objects or, for type 7, AttachmentItem objects.
 * Each reader resolves column indexes once, maps SQL NULL to Java null and closes the cursor in a
 * finally block. Types 2, 3, 6 and 9 keep the query after reading and release it in finalize; the
 * rest release it as soon as the cursor is closed.
 */
package persistence.dao;

import database.SqlQuery;
import database.SupportDatabase;

import android.database.Cursor;

import app.dispatch.ViewBindings;

import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.attachments.AttachmentItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A Callable whose work is fixed at construction: the repository, the query and the type number.
 * Calling call() twice on the same instance runs the query twice, because nothing is cached
 * between calls.
 */
final public class DownloadItemLoader implements Callable {
    /**
     * Selects the branch in call(), loadByType and finalize together. One number therefore decides
     * the result type, the row mapper and whether release happens at read time or in finalize, so
     * the three switches must agree.
     */
    public final int queryType;
    /**
     * Supplies delegateHelper, which every read path casts to SupportDatabase before opening a
     * cursor. If that field holds another type, the cast throws ClassCastException before any
     * cursor exists.
     */
    public final DownloadRepository holder;
    /**
     * The prepared query that every branch runs through ViewBindings.queryCursor. It is released
     * once per read on the releasing paths, or in finalize for types 2, 3, 6 and 9.
     */
    public final SqlQuery query;

    /**
     * Only stores the arguments and opens no cursor. The database is touched when call() or
     * loadByType runs, so the object can be built on one thread and executed on another.
     */
    public DownloadItemLoader(DownloadRepository dispatch, SqlQuery options, int queryType) {
        this.queryType = queryType;
        this.holder = dispatch;
        this.query = options;
    }

    /**
     * Returns an ArrayList for every type value. The cases for 0 to 8 delegate to private readers,
     * while 9 and the default map rows inline. All branches except type 7 produce DownloadItem
     * elements, and type 7 produces AttachmentItem elements.
     */
    public final ArrayList loadByType() {
        // Copies the three fields into locals. Only the inline branches for type 9 and the default
        // use these locals; each private reader makes its own copies.
        int queryType = this.queryType;
        SqlQuery query = this.query;
        DownloadRepository holder = this.holder;
        // No case exists for 3, because call() handles type 3 itself and never reaches this switch
        // with it.
        switch (queryType) {
            // Types 0, 1, 4, 5, 7 and 8 go to readers that release the query in their finally
            // block. Because finalize's default branch leaves those types alone, the release is
            // not repeated.
            case 0:
                return readDownloadItemsReleasing();
            case 1:
                return readDownloadItemsReleasingAgain();
            // Type 2 maps rows the same way as type 0 but only closes the cursor. The query stays
            // usable until finalize releases it.
            case 2:
                return readDownloadItemsNoRelease();
            case 4:
                return readDownloadItemsReleasingThird();
            case 5:
                return readDownloadItemsReleasingFourth();
            // Type 6 is the second reader that only closes the cursor. Its release is paired with
            // case 6 in finalize.
            case 6:
                return readDownloadItemsNoReleaseSecond();
            // Type 7 is the only branch whose rows become AttachmentItem objects, read from a
            // different set of columns than every other reader here.
            case 7:
                return readAttachmentItems();
            // Type 8 maps the same thirty-one columns as the other DownloadItem readers and
            // releases the query at the end.
            case 8:
                return readDownloadItemsByOrder();
            // Type 9 maps rows inline instead of calling a helper. Its finally closes only the
            // cursor, and finalize's case 9 does the release.
            case 9:
                {
                    // در این نوع query اینجا آزاد نمی‌شود؛ آزادسازی در finalize() انجام می‌شود
                    Cursor cursor = ViewBindings.queryCursor((SupportDatabase) holder.delegateHelper, query, false);
                    // The try begins only after the cursor exists, so the finally runs only when
                    // there is a cursor to close. For type 9 the query is released later by
                    // finalize in either case.
                    try {
                        // نگاشت ایندکس ستون‌ها
                        int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
                        // Indexes are resolved once per cursor before the loop, so the per-row
                        // code below reads by position instead of looking each name up again for
                        // every row.
                        int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
                        int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
                        int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
                        int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
                        int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
                        int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
                        int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
                        int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
                        int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
                        int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
                        int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
                        int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
                        int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
                        int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
                        int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
                        int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
                        int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
                        int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
                        // The product and module columns come from the same result set as the
                        // lesson columns, so each row yields one flat DownloadItem rather than
                        // nested objects.
                        int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
                        int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
                        int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
                        int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
                        int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
                        int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
                        // The download columns follow. Three of them are later read without a NULL
                        // check, and download_ID is read as a long.
                        int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
                        int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
                        int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
                        int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
                        int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
                        int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

                        // The list is presized to the row count, so adding every row never grows
                        // it. An empty result gives an empty list, never null.
                        ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
                        // A freshly opened cursor sits before the first row, so the first
                        // moveToNext lands on row 0. The loop ends when moveToNext returns false
                        // after the last row.
                        while (cursor.moveToNext()) {
                            // A new DownloadItem is made for each row and added to the list, so no
                            // item is shared between rows.
                            DownloadItem item = new DownloadItem();

                            // Every nullable column follows one pattern: test isNull first and
                            // call the typed getter only when a value is present. SQL NULL
                            // therefore reaches the setter as Java null.
                            item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                            item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                            item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                            item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                            // Integer flag columns are read into a boxed Integer first, so NULL
                            // can be told apart from 0 before the value is turned into a Boolean.
                            Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                            // Three-state conversion: NULL gives null, 0 gives false, and any
                            // other value, such as 1 or 2, gives true.
                            item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                            item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                            item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                            item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                            item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                            item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                            item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                            item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                            // lesson_next_lesson_id is read as an int like lesson_id, and a NULL
                            // value stays null rather than becoming a number.
                            item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                            Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                            // Same conversion as for lesson_seen: a stored 0 gives false and a
                            // stored 1 gives true.
                            item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                            // The three progress columns are plain ints. A NULL in any one of them
                            // leaves only that field null, and the others on the row are still
                            // read.
                            item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                            item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                            item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                            Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                            // A favourite stored as 1 gives true. A row with no value gives null,
                            // which is different from false.
                            item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                            Integer tmpChromecast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                            // Same conversion as for the other flag columns: a stored 0 gives
                            // false, a stored 1 gives true and NULL gives null.
                            item.setLesson_chromecast_enabled(tmpChromecast == null ? null : (tmpChromecast != 0));

                            item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                            item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                            item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                            item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                            item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                            item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                            // download_created_at, download_progress and download_status skip the
                            // isNull check that every other column gets, so these three setters
                            // always receive the primitive value returned by the getter.
                            item.setDownload_created_at(cursor.getLong(index_download_created_at));
                            item.setDownload_progress(cursor.getInt(index_download_progress));
                            item.setDownload_status(cursor.getInt(index_download_status));
                            // download_ID is the only nullable column read with getLong. Every
                            // other identifier column here is read with getInt.
                            item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                            item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                            item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                            resultList.add(item);
                        }
                        // The list is fully built before the finally closes the cursor, and each
                        // item already holds its own values, so closing does not affect the
                        // returned objects.
                        return resultList;
                    } finally {
                        // Only the cursor is closed here. For type 9, finalize releases the query.
                        cursor.close();
                    }
                }
            // Any type not listed above, such as -1 or 10, lands here. Because call() handles type
            // 3 itself, through call() this branch covers only values outside 0 to 9.
            default:
                {
                    // This opens the cursor exactly as the type 9 path does. The mapping below
                    // also matches type 9, and only the finally block differs.
                    Cursor cursor = ViewBindings.queryCursor((SupportDatabase) holder.delegateHelper, query, false);
                    try {
                        // نگاشت ایندکس ستون‌ها
                        int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
                        int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
                        int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
                        int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
                        int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
                        int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
                        int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
                        int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
                        int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
                        int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
                        int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
                        int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
                        int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
                        int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
                        int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
                        int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
                        int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
                        int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
                        int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
                        int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
                        int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
                        int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
                        int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
                        int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
                        int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
                        int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
                        int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
                        int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
                        int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
                        int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
                        int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

                        // This presized list is returned even when the query matches nothing, in
                        // which case it is empty.
                        ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
                        // Rows are visited in the order the cursor yields them. Any sorting comes
                        // from the query, not from this loop.
                        while (cursor.moveToNext()) {
                            DownloadItem item = new DownloadItem();

                            item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                            item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                            item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                            item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                            Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                            // A lesson_seen value of 0 becomes false, 1 becomes true and NULL
                            // becomes null.
                            item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                            item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                            item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                            item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                            item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                            item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                            item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                            item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                            item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                            Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                            item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                            item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                            item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                            item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                            Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                            item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                            Integer tmpChromecast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                            item.setLesson_chromecast_enabled(tmpChromecast == null ? null : (tmpChromecast != 0));

                            item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                            item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                            item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                            item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                            item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                            item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                            // As in the type 9 branch, these three columns have no NULL guard and
                            // are passed straight to their setters.
                            item.setDownload_created_at(cursor.getLong(index_download_created_at));
                            item.setDownload_progress(cursor.getInt(index_download_progress));
                            item.setDownload_status(cursor.getInt(index_download_status));
                            item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                            item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                            item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                            resultList.add(item);
                        }
                        // The list is complete here, before the finally closes the cursor and
                        // releases the query.
                        return resultList;
                    } finally {
                        // The cursor is closed before the release so that it is no longer in use
                        // when the query it came from is released.
                        cursor.close();
                        // This is the default's read-time release. finalize's default branch calls
                        // only Object.finalize, so these types do not reach a second release.
                        query.release();
                    }
                }
        }
    }

    /**
     * The Callable entry point for executors. Type 3 returns an Integer or null, and every other
     * type returns the ArrayList from loadByType, so callers must cast the Object according to the
     * type they constructed with.
     */
    @Override
    public final Object call() {
        // Only case 3 does its own work. Every other label, including default, returns
        // loadByType(), so adding a new list type needs a change only in loadByType.
        switch (queryType) {
            // Types 0, 1 and 2 share one return. Whether the query is released at read time is
            // decided inside loadByType, not here.
            case 0:
            case 1:
            case 2:
                return loadByType();

            // Type 3 is a scalar lookup, such as a count or a single id column, that never builds
            // a list.
            case 3:
                // نوع 3: مقدار Integer ستون اول از ردیف اول، یا null
                {
                    // The cursor is opened the same way as in the list readers, so the query must
                    // select at least one column for index 0 to exist.
                    Cursor cursor = ViewBindings.queryCursor(
                            (SupportDatabase) holder.delegateHelper,
                            query,
                            false
                    );
                    // The try covers every return below, so the cursor is closed whichever of the
                    // three outcomes occurs.
                    try {
                        // moveToFirst returns false on an empty result, which skips to the final
                        // null return. Only the first row is ever read.
                        if (cursor.moveToFirst()) {
                            // A first column holding SQL NULL also gives null, so the return value
                            // alone cannot tell an empty result from a NULL value.
                            if (cursor.isNull(0)) {
                                return null;   // اگر ستون اول null بود
                            } else {
                                // The int is autoboxed to Integer. Any further columns and rows
                                // are ignored, so a result of 5 rows whose first value is 7
                                // returns 7.
                                return cursor.getInt(0);  // خواندن مقدار int
                            }
                        }
                        // This is reached only when the result has no rows at all.
                        return null; // اگر اصلاً ردیفی پیدا نشد
                    } finally {
                        // Only the cursor is closed. The type 3 query is released in finalize,
                        // case 3.
                        cursor.close();
                    }
                }

            // Like the types above, these just delegate. The grouping of labels has no effect,
            // because loadByType switches on the same field again.
            case 4:
            case 5:
            case 6:
                return loadByType();

            // Type 7 returns a list of AttachmentItem, not DownloadItem, although the call looks
            // the same.
            case 7:
                return loadByType();

            case 8:
                return loadByType();

            // Type 9 takes loadByType's inline branch, which leaves the query for finalize to
            // release.
            case 9:
                return loadByType();

            // An unknown type reaches loadByType's default branch, which maps DownloadItems and
            // releases the query at once.
            default:
                return loadByType();
        }
    }

    /**
     * Runs when the garbage collector finalizes the object, with no guarantee of when or whether
     * that happens. It releases the query for the four types whose read paths leave it unreleased,
     * so each type has a single place where its query is released.
     */
    @Override
    public final void finalize() throws Throwable {
        // The case labels here must match the read paths that skip release: 2 and 6 through their
        // readers, 3 in call() and 9 in loadByType's inline branch.
        switch (queryType) {
            case 2:
                // در این نوع‌ها query هنگام خواندن آزاد نمی‌شود، پس اینجا آزاد می‌شود
                query.release();
                return;
            // Type 3 never reaches loadByType. Its cursor was closed in call(), and this is where
            // its query is released.
            case 3:
                query.release();
                return;
            // Pairs with readDownloadItemsNoReleaseSecond, whose finally closes only the cursor.
            case 6:
                query.release();
                return;
            // Pairs with the type 9 branch in loadByType, whose finally closes only the cursor.
            case 9:
                query.release();
                return;
            // Types that released at read time get only Object.finalize here, so a second release
            // is avoided for them.
            default:
                // در سایر حالت‌ها، پیاده‌سازی پایه (Object.finalize)
                super.finalize();
        }
    }

    /**
     * The type 0 reader. It maps each row into a DownloadItem and releases the query in the
     * finally, so the release happens even if mapping a row throws.
     */
    private ArrayList readDownloadItemsReleasing() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        // The repository's helper is cast to SupportDatabase once and kept in a local for the
        // queryCursor call below.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        // Opening the cursor before the try means the finally never sees an uninitialised cursor.
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // These thirty-one lookups cover the same columns in the same order as the other
            // DownloadItem readers, so a schema change has to be repeated in each of them.
            int index_lesson_description = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds = ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key = ViewBindings.columnIndex(cursor, "panda_key");

            // The list is raw-typed and presized to the row count. The element type is
            // DownloadItem, as with the generic lists in the other readers.
            ArrayList result = new ArrayList(cursor.getCount());
            // An empty cursor skips the loop entirely and returns an empty list.
            while (cursor.moveToNext()) {
                // One item per row, so the returned list has exactly as many elements as the
                // cursor has rows.
                DownloadItem item = new DownloadItem();

                // lesson_description
                item.setLesson_description(
                        cursor.isNull(index_lesson_description)
                                ? null
                                : cursor.getString(index_lesson_description)
                );

                // lesson_duration
                item.setLesson_duration(
                        cursor.isNull(index_lesson_duration)
                                ? null
                                : cursor.getInt(index_lesson_duration)
                );

                // lesson_file
                item.setLesson_file(
                        cursor.isNull(index_lesson_file)
                                ? null
                                : cursor.getString(index_lesson_file)
                );

                // lesson_id
                item.setLesson_id(
                        cursor.isNull(index_lesson_id)
                                ? null
                                : cursor.getInt(index_lesson_id)
                );

                // lesson_seen (Boolean)
                Integer seenVal = cursor.isNull(index_lesson_seen)
                        ? null
                        : cursor.getInt(index_lesson_seen);
                // The Integer read above becomes a Boolean that is null for NULL, false for 0 and
                // true for any other value.
                item.setLesson_seen(
                        seenVal == null ? null : (seenVal != 0)
                );

                // lesson_name
                item.setLesson_name(
                        cursor.isNull(index_lesson_name)
                                ? null
                                : cursor.getString(index_lesson_name)
                );

                // lesson_order
                item.setLesson_order(
                        cursor.isNull(index_lesson_order)
                                ? null
                                : cursor.getInt(index_lesson_order)
                );

                // lesson_short_desc
                item.setLesson_short_desc(
                        cursor.isNull(index_lesson_short_desc)
                                ? null
                                : cursor.getString(index_lesson_short_desc)
                );

                // lesson_thumb
                item.setLesson_thumb(
                        cursor.isNull(index_lesson_thumb)
                                ? null
                                : cursor.getString(index_lesson_thumb)
                );

                // lesson_type
                item.setLesson_type(
                        cursor.isNull(index_lesson_type)
                                ? null
                                : cursor.getString(index_lesson_type)
                );

                // lesson_video_id
                item.setLesson_video_id(
                        cursor.isNull(index_lesson_video_id)
                                ? null
                                : cursor.getString(index_lesson_video_id)
                );

                // lesson_video_host
                item.setLesson_video_host(
                        cursor.isNull(index_lesson_video_host)
                                ? null
                                : cursor.getString(index_lesson_video_host)
                );

                // lesson_next_lesson_id
                item.setLesson_next_lesson_id(
                        cursor.isNull(index_lesson_next_lesson_id)
                                ? null
                                : cursor.getInt(index_lesson_next_lesson_id)
                );

                // lesson_watermark (Boolean)
                Integer wmVal = cursor.isNull(index_lesson_watermark)
                        ? null
                        : cursor.getInt(index_lesson_watermark);
                // The watermark flag gets the same three-state conversion: a stored 1 gives true.
                item.setLesson_watermark(
                        wmVal == null ? null : (wmVal != 0)
                );

                // lesson_percent_seen
                item.setLesson_percent_seen(
                        cursor.isNull(index_lesson_percent_seen)
                                ? null
                                : cursor.getInt(index_lesson_percent_seen)
                );

                // lesson_last_time_seconds
                item.setLesson_last_time_seconds(
                        cursor.isNull(index_lesson_last_time_seconds)
                                ? null
                                : cursor.getInt(index_lesson_last_time_seconds)
                );

                // lesson_max_time_seconds
                item.setLesson_max_time_seconds(
                        cursor.isNull(index_lesson_max_time_seconds)
                                ? null
                                : cursor.getInt(index_lesson_max_time_seconds)
                );

                // lesson_favorite (Boolean)
                Integer favVal = cursor.isNull(index_lesson_favorite)
                        ? null
                        : cursor.getInt(index_lesson_favorite);
                // Favourite follows the same rule: NULL gives null, 0 gives false and anything
                // else gives true.
                item.setLesson_favorite(
                        favVal == null ? null : (favVal != 0)
                );

                // lesson_chromecast_enabled (Boolean)
                Integer chromeVal = cursor.isNull(index_lesson_chromecast_enabled)
                        ? null
                        : cursor.getInt(index_lesson_chromecast_enabled);
                // The cast flag uses the same conversion, so a stored 2 also gives true.
                item.setLesson_chromecast_enabled(
                        chromeVal == null ? null : (chromeVal != 0)
                );

                // product_id
                item.setProduct_id(
                        cursor.isNull(index_product_id)
                                ? null
                                : cursor.getInt(index_product_id)
                );

                // product_name
                item.setProduct_name(
                        cursor.isNull(index_product_name)
                                ? null
                                : cursor.getString(index_product_name)
                );

                // product_thumb
                item.setProduct_thumb(
                        cursor.isNull(index_product_thumb)
                                ? null
                                : cursor.getString(index_product_thumb)
                );

                // product_image
                item.setProduct_image(
                        cursor.isNull(index_product_image)
                                ? null
                                : cursor.getString(index_product_image)
                );

                // module_id
                item.setModule_id(
                        cursor.isNull(index_module_id)
                                ? null
                                : cursor.getInt(index_module_id)
                );

                // module_name
                item.setModule_name(
                        cursor.isNull(index_module_name)
                                ? null
                                : cursor.getString(index_module_name)
                );

                // download_created_at
                item.setDownload_created_at(
                        cursor.getLong(index_download_created_at)
                );

                // download_progress
                item.setDownload_progress(
                        cursor.getInt(index_download_progress)
                );

                // download_status
                item.setDownload_status(
                        cursor.getInt(index_download_status)
                );

                // download_ID
                item.setDownload_ID(
                        cursor.isNull(index_download_ID)
                                ? null
                                : cursor.getLong(index_download_ID)
                );

                // download_path
                item.setDownload_path(
                        cursor.isNull(index_download_path)
                                ? null
                                : cursor.getString(index_download_path)
                );

                // panda_key
                item.setPanda_key(
                        cursor.isNull(index_panda_key)
                                ? null
                                : cursor.getString(index_panda_key)
                );

                // Items are added in cursor order, so the list keeps whatever order the query
                // produced.
                result.add(item);
            }
            // The return value is fixed before the finally runs, so closing the cursor and
            // releasing the query cannot change it.
            return result;

        } finally {
            // The cursor is closed first, while the query it was opened from has not yet been
            // released.
            cursor.close();
            // This is the read-time release for type 0. Because finalize's default branch does no
            // release, it happens once per read.
            query.release();
        }
    }
    /**
     * The type 1 reader. Its row mapping is identical to type 0, and it also closes the cursor and
     * releases the query in its finally.
     */
    private ArrayList readDownloadItemsReleasingAgain() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        // The same cast as in the other readers. A helper of another type fails here, before any
        // cursor is opened.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها:
            int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

            // The list is presized with the cursor's row count, so an empty result costs one empty
            // list.
            ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
            // Rows are read forward once, and a cursor is never rewound in this class.
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                // The lesson_seen value is kept as a boxed Integer until the null test, so a NULL
                // is never turned into false.
                Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                Integer tmpChromecast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                item.setLesson_chromecast_enabled(tmpChromecast == null ? null : (tmpChromecast != 0));

                item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                // These three columns are read without an isNull guard, exactly as in the type 0
                // reader.
                item.setDownload_created_at(cursor.getLong(index_download_created_at));
                item.setDownload_progress(cursor.getInt(index_download_progress));
                item.setDownload_status(cursor.getInt(index_download_status));
                item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                resultList.add(item);
            }

            // The full list is returned to loadByType, which passes it unchanged to call().
            return resultList;

        } finally {
            // The finally closes the cursor whether the loop finished or a getter threw part way
            // through.
            cursor.close();
            // The query is released for type 1 here. finalize leaves type 1 to Object.finalize.
            query.release();
        }
    }

    /**
     * The type 2 reader. It maps rows like type 0 but its finally closes only the cursor, leaving
     * the query for finalize to release.
     */
    private ArrayList readDownloadItemsNoRelease() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;


        // Same database lookup as the other readers: the helper held by the repository is cast to
        // SupportDatabase.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

            // The list is presized to the row count, so zero rows give an empty, non-null list.
            ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                Integer tmpChromecast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                item.setLesson_chromecast_enabled(tmpChromecast == null ? null : (tmpChromecast != 0));

                item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                // download_created_at, download_progress and download_status again have no NULL
                // check, unlike every other column in this reader.
                item.setDownload_created_at(cursor.getLong(index_download_created_at));
                item.setDownload_progress(cursor.getInt(index_download_progress));
                item.setDownload_status(cursor.getInt(index_download_status));
                item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                // Each fully populated item is appended before the cursor moves on to the next
                // row.
                resultList.add(item);
            }

            // در Case 2 تفاوت در finalize() است؛ اینجا query.release() را صدا نمی‌زنیم.
            return resultList;

        } finally {
            // Only the cursor is closed here. The type 2 query stays unreleased until finalize
            // reaches case 2.
            cursor.close();
        }
    }

    /**
     * The type 4 reader. It uses the same column list and mapping as type 0 and also releases the
     * query in its finally.
     */
    private ArrayList readDownloadItemsReleasingThird() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        // The cast and queryCursor call match every other reader, so only the stored query decides
        // which rows arrive.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

            // The presized list holds DownloadItem objects. An empty result returns an empty list.
            ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                // The cast flag is read into an Integer so that NULL stays distinguishable from 0
                // before the Boolean conversion.
                Integer tmpCast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                item.setLesson_chromecast_enabled(tmpCast == null ? null : (tmpCast != 0));

                item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                // These three columns are read unguarded, as in the other DownloadItem readers.
                item.setDownload_created_at(cursor.getLong(index_download_created_at));
                item.setDownload_progress(cursor.getInt(index_download_progress));
                item.setDownload_status(cursor.getInt(index_download_status));
                item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                resultList.add(item);
            }

            // The list is handed back through loadByType to call() as the type 4 result.
            return resultList;

        } finally {
            // The cursor is closed before the query release that follows.
            cursor.close();
            // This is the type 4 read-time release. finalize has no case 4, so no release happens
            // there for this type.
            query.release();
        }
    }

    /**
     * The type 5 reader. Its mapping is identical to type 4, and it also releases the query at the
     * end.
     */
    private ArrayList readDownloadItemsReleasingFourth() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        // Opens the cursor for type 5 with the same cast and flag as every other path.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_lesson_description      = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration         = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file             = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id               = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen             = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name             = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order            = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc       = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb            = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type             = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id         = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host       = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id   = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark        = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen     = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds= ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite         = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id              = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name            = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb           = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image           = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id               = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name             = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at     = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress       = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status         = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID             = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path           = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key               = ViewBindings.columnIndex(cursor, "panda_key");

            // The list is presized to cursor.getCount(), so adding the rows never resizes it.
            ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                item.setLesson_description(cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description));
                item.setLesson_duration(cursor.isNull(index_lesson_duration) ? null : cursor.getInt(index_lesson_duration));
                item.setLesson_file(cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file));
                item.setLesson_id(cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id));
                Integer tmpSeen = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                item.setLesson_name(cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name));
                item.setLesson_order(cursor.isNull(index_lesson_order) ? null : cursor.getInt(index_lesson_order));
                item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc));
                item.setLesson_thumb(cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb));
                item.setLesson_type(cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type));
                item.setLesson_video_id(cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id));
                item.setLesson_video_host(cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host));

                item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id) ? null : cursor.getInt(index_lesson_next_lesson_id));
                Integer tmpWatermark = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen) ? null : cursor.getInt(index_lesson_percent_seen));
                item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds) ? null : cursor.getInt(index_lesson_last_time_seconds));
                item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds) ? null : cursor.getInt(index_lesson_max_time_seconds));

                Integer tmpFav = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                // The chromecast flag becomes a Boolean: NULL gives null, 0 gives false and 1
                // gives true.
                Integer tmpCast = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                item.setLesson_chromecast_enabled(tmpCast == null ? null : (tmpCast != 0));

                item.setProduct_id(cursor.isNull(index_product_id) ? null : cursor.getInt(index_product_id));
                item.setProduct_name(cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name));
                item.setProduct_thumb(cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb));
                item.setProduct_image(cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image));

                item.setModule_id(cursor.isNull(index_module_id) ? null : cursor.getInt(index_module_id));
                item.setModule_name(cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name));

                // The three download columns without a NULL check are read here exactly as in the
                // other readers.
                item.setDownload_created_at(cursor.getLong(index_download_created_at));
                item.setDownload_progress(cursor.getInt(index_download_progress));
                item.setDownload_status(cursor.getInt(index_download_status));
                item.setDownload_ID(cursor.isNull(index_download_ID) ? null : cursor.getLong(index_download_ID));
                item.setDownload_path(cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path));
                item.setPanda_key(cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key));

                resultList.add(item);
            }

            // This is the type 5 result list, returned before the finally runs.
            return resultList;

        } finally {
            // The cursor is closed whether the loop completed or threw.
            cursor.close();
            // The query is released at read time for type 5, matching finalize's default branch,
            // which does nothing for it.
            query.release();
        }
    }

    /**
     * The type 6 reader. It maps rows like the others, and its finally closes only the cursor, so
     * finalize case 6 releases the query.
     */
    private ArrayList readDownloadItemsNoReleaseSecond() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;


        // Here the cast happens inline, with no local variable. The effect is the same as in the
        // readers that store the database first.
        Cursor cursor = ViewBindings.queryCursor((SupportDatabase) holder.delegateHelper, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_lesson_description        = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration           = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file               = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id                 = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen               = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name               = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order              = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc         = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb              = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type               = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id           = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host         = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id     = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark          = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen       = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds  = ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds   = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite           = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled = ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id                = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name              = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb             = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image             = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id                 = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name               = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at       = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress         = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status           = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID               = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path             = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key                 = ViewBindings.columnIndex(cursor, "panda_key");

            // حلقه‌ی خواندن ردیف‌ها
            ArrayList<DownloadItem> resultList = new ArrayList<>(cursor.getCount());
            // Each pass of the loop builds one DownloadItem from the current row, and the loop
            // stops once moveToNext reports no more rows.
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem();

                item.setLesson_description(cursor.isNull(index_lesson_description)
                        ? null
                        : cursor.getString(index_lesson_description));
                item.setLesson_duration(cursor.isNull(index_lesson_duration)
                        ? null
                        : cursor.getInt(index_lesson_duration));
                item.setLesson_file(cursor.isNull(index_lesson_file)
                        ? null
                        : cursor.getString(index_lesson_file));
                item.setLesson_id(cursor.isNull(index_lesson_id)
                        ? null
                        : cursor.getInt(index_lesson_id));

                // The integer value of lesson_seen is held as a boxed Integer so that NULL
                // survives until the Boolean conversion below.
                Integer tmpSeen = cursor.isNull(index_lesson_seen)
                        ? null
                        : cursor.getInt(index_lesson_seen);
                item.setLesson_seen(tmpSeen == null ? null : (tmpSeen != 0));

                item.setLesson_name(cursor.isNull(index_lesson_name)
                        ? null
                        : cursor.getString(index_lesson_name));
                item.setLesson_order(cursor.isNull(index_lesson_order)
                        ? null
                        : cursor.getInt(index_lesson_order));
                item.setLesson_short_desc(cursor.isNull(index_lesson_short_desc)
                        ? null
                        : cursor.getString(index_lesson_short_desc));
                item.setLesson_thumb(cursor.isNull(index_lesson_thumb)
                        ? null
                        : cursor.getString(index_lesson_thumb));
                item.setLesson_type(cursor.isNull(index_lesson_type)
                        ? null
                        : cursor.getString(index_lesson_type));
                item.setLesson_video_id(cursor.isNull(index_lesson_video_id)
                        ? null
                        : cursor.getString(index_lesson_video_id));
                item.setLesson_video_host(cursor.isNull(index_lesson_video_host)
                        ? null
                        : cursor.getString(index_lesson_video_host));
                item.setLesson_next_lesson_id(cursor.isNull(index_lesson_next_lesson_id)
                        ? null
                        : cursor.getInt(index_lesson_next_lesson_id));

                // The watermark flag is read as a nullable Integer first: for example 0 becomes
                // false and NULL becomes null.
                Integer tmpWatermark = cursor.isNull(index_lesson_watermark)
                        ? null
                        : cursor.getInt(index_lesson_watermark);
                item.setLesson_watermark(tmpWatermark == null ? null : (tmpWatermark != 0));

                item.setLesson_percent_seen(cursor.isNull(index_lesson_percent_seen)
                        ? null
                        : cursor.getInt(index_lesson_percent_seen));
                item.setLesson_last_time_seconds(cursor.isNull(index_lesson_last_time_seconds)
                        ? null
                        : cursor.getInt(index_lesson_last_time_seconds));
                item.setLesson_max_time_seconds(cursor.isNull(index_lesson_max_time_seconds)
                        ? null
                        : cursor.getInt(index_lesson_max_time_seconds));

                // The favourite flag uses the same boxed read followed by a non-zero test.
                Integer tmpFav = cursor.isNull(index_lesson_favorite)
                        ? null
                        : cursor.getInt(index_lesson_favorite);
                item.setLesson_favorite(tmpFav == null ? null : (tmpFav != 0));

                Integer tmpChromecast = cursor.isNull(index_lesson_chromecast_enabled)
                        ? null
                        : cursor.getInt(index_lesson_chromecast_enabled);
                item.setLesson_chromecast_enabled(tmpChromecast == null ? null : (tmpChromecast != 0));

                item.setProduct_id(cursor.isNull(index_product_id)
                        ? null
                        : cursor.getInt(index_product_id));
                item.setProduct_name(cursor.isNull(index_product_name)
                        ? null
                        : cursor.getString(index_product_name));
                item.setProduct_thumb(cursor.isNull(index_product_thumb)
                        ? null
                        : cursor.getString(index_product_thumb));
                item.setProduct_image(cursor.isNull(index_product_image)
                        ? null
                        : cursor.getString(index_product_image));

                item.setModule_id(cursor.isNull(index_module_id)
                        ? null
                        : cursor.getInt(index_module_id));
                item.setModule_name(cursor.isNull(index_module_name)
                        ? null
                        : cursor.getString(index_module_name));

                // As in every DownloadItem reader, these three columns are read without an isNull
                // guard.
                item.setDownload_created_at(cursor.getLong(index_download_created_at));
                item.setDownload_progress(cursor.getInt(index_download_progress));
                item.setDownload_status(cursor.getInt(index_download_status));

                // download_ID is read with getLong and boxed, and NULL gives null.
                item.setDownload_ID(cursor.isNull(index_download_ID)
                        ? null
                        : cursor.getLong(index_download_ID));
                item.setDownload_path(cursor.isNull(index_download_path)
                        ? null
                        : cursor.getString(index_download_path));
                item.setPanda_key(cursor.isNull(index_panda_key)
                        ? null
                        : cursor.getString(index_panda_key));

                // The item is added once it is complete, so the list only ever contains fully
                // mapped rows.
                resultList.add(item);
            }

            // query اینجا آزاد نمی‌شود؛ آزادسازی در finalize() انجام می‌شود
            return resultList;
        } finally {
            // Only the cursor is closed. The query is released later by finalize, case 6.
            cursor.close();
        }
    }

    /**
     * The type 7 reader. It maps seven attachment columns into AttachmentItem objects through its
     * constructor and releases the query in the finally.
     */
    private ArrayList readAttachmentItems() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        // The attachment query runs through the same database and queryCursor call as the download
        // readers.
        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_id        = ViewBindings.columnIndex(cursor, "id");
            int index_lesson_id = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_file_url  = ViewBindings.columnIndex(cursor, "file_url");
            int index_file_path = ViewBindings.columnIndex(cursor, "file_path");
            int index_title     = ViewBindings.columnIndex(cursor, "title");
            // "order" is only a label looked up in the cursor here. No SQL text is built in this
            // class.
            int index_order     = ViewBindings.columnIndex(cursor, "order");
            int index_share     = ViewBindings.columnIndex(cursor, "share");

            // The list is presized to the row count, and a query with no rows returns an empty
            // list.
            ArrayList<AttachmentItem> resultList = new ArrayList<>(cursor.getCount());
            // Each row is read into locals first, because AttachmentItem takes its values through
            // the constructor rather than through setters.
            while (cursor.moveToNext()) {

                // id, lesson_id and order are boxed Integers, so a NULL in any of them reaches the
                // constructor as null.
                Integer tmpId         = cursor.isNull(index_id)        ? null : cursor.getInt(index_id);
                Integer tmpLessonId   = cursor.isNull(index_lesson_id) ? null : cursor.getInt(index_lesson_id);
                String  tmpFileUrl    = cursor.isNull(index_file_url)  ? null : cursor.getString(index_file_url);
                String  tmpFilePath   = cursor.isNull(index_file_path) ? null : cursor.getString(index_file_path);
                String  tmpTitle      = cursor.isNull(index_title)     ? null : cursor.getString(index_title);
                Integer tmpOrder      = cursor.isNull(index_order)     ? null : cursor.getInt(index_order);
                // share is read as an Integer and converted to a Boolean on the next step.
                Integer tmpShare      = cursor.isNull(index_share)     ? null : cursor.getInt(index_share);

                // A share value of 0 gives false, any non-zero value gives true and NULL gives
                // null.
                Boolean boolShare = tmpShare == null ? null : (tmpShare != 0);

                // The arguments must keep the constructor's parameter order. Swapping two of the
                // three Strings would still compile but would put each value in the wrong field.
                AttachmentItem item = new AttachmentItem(
                        tmpId,
                        tmpLessonId,
                        tmpFileUrl,
                        tmpFilePath,
                        tmpTitle,
                        tmpOrder,
                        boolShare
                );
                // One AttachmentItem is added per row, in cursor order.
                resultList.add(item);
            }
            // Returns the attachment list, which reaches the caller of call() as an Object.
            return resultList;

        } finally {
            // The finally closes the cursor first, whether or not building an item threw.
            cursor.close();
            // This is the type 7 read-time release. finalize has no case 7.
            query.release();
        }
    }

    /**
     * The type 8 reader. It maps the same thirty-one columns into DownloadItem objects and
     * releases the query in its finally.
     */
    private ArrayList readDownloadItemsByOrder() {
        DownloadRepository holder = this.holder;
        SqlQuery query = this.query;

        SupportDatabase db = (SupportDatabase) holder.delegateHelper;
        // Opens the cursor exactly as the other readers do, so the row order comes only from the
        // stored query.
        Cursor cursor = ViewBindings.queryCursor(db, query, false);
        try {
            // نگاشت ایندکس ستون‌ها
            int index_lesson_description       = ViewBindings.columnIndex(cursor, "lesson_description");
            int index_lesson_duration          = ViewBindings.columnIndex(cursor, "lesson_duration");
            int index_lesson_file              = ViewBindings.columnIndex(cursor, "lesson_file");
            int index_lesson_id                = ViewBindings.columnIndex(cursor, "lesson_id");
            int index_lesson_seen              = ViewBindings.columnIndex(cursor, "lesson_seen");
            int index_lesson_name              = ViewBindings.columnIndex(cursor, "lesson_name");
            int index_lesson_order             = ViewBindings.columnIndex(cursor, "lesson_order");
            int index_lesson_short_desc        = ViewBindings.columnIndex(cursor, "lesson_short_desc");
            int index_lesson_thumb             = ViewBindings.columnIndex(cursor, "lesson_thumb");
            int index_lesson_type              = ViewBindings.columnIndex(cursor, "lesson_type");
            int index_lesson_video_id          = ViewBindings.columnIndex(cursor, "lesson_video_id");
            int index_lesson_video_host        = ViewBindings.columnIndex(cursor, "lesson_video_host");
            int index_lesson_next_lesson_id    = ViewBindings.columnIndex(cursor, "lesson_next_lesson_id");
            int index_lesson_watermark         = ViewBindings.columnIndex(cursor, "lesson_watermark");
            int index_lesson_percent_seen      = ViewBindings.columnIndex(cursor, "lesson_percent_seen");
            int index_lesson_last_time_seconds = ViewBindings.columnIndex(cursor, "lesson_last_time_seconds");
            int index_lesson_max_time_seconds  = ViewBindings.columnIndex(cursor, "lesson_max_time_seconds");
            int index_lesson_favorite          = ViewBindings.columnIndex(cursor, "lesson_favorite");
            int index_lesson_chromecast_enabled= ViewBindings.columnIndex(cursor, "lesson_chromecast_enabled");
            int index_product_id               = ViewBindings.columnIndex(cursor, "product_id");
            int index_product_name             = ViewBindings.columnIndex(cursor, "product_name");
            int index_product_thumb            = ViewBindings.columnIndex(cursor, "product_thumb");
            int index_product_image            = ViewBindings.columnIndex(cursor, "product_image");
            int index_module_id                = ViewBindings.columnIndex(cursor, "module_id");
            int index_module_name              = ViewBindings.columnIndex(cursor, "module_name");
            int index_download_created_at      = ViewBindings.columnIndex(cursor, "download_created_at");
            int index_download_progress        = ViewBindings.columnIndex(cursor, "download_progress");
            int index_download_status          = ViewBindings.columnIndex(cursor, "download_status");
            int index_download_ID              = ViewBindings.columnIndex(cursor, "download_ID");
            int index_download_path            = ViewBindings.columnIndex(cursor, "download_path");
            int index_panda_key                = ViewBindings.columnIndex(cursor, "panda_key");

            // This raw list, presized to the row count, holds DownloadItem elements like the typed
            // lists elsewhere.
            ArrayList resultList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A new item is made per row. The single tmpInt below is reused for all four flag
                // columns, which is safe because each value is consumed before the next read.
                DownloadItem item = new DownloadItem();

                //   - در صورت null ⇒ null
                //   - در صورت بولین ⇒ (valInt != 0)

                Integer tmpInt;

                // lesson_description
                item.setLesson_description(
                        cursor.isNull(index_lesson_description) ? null : cursor.getString(index_lesson_description)
                );
                // lesson_duration
                item.setLesson_duration(
                        cursor.isNull(index_lesson_duration) ? null : Integer.valueOf(cursor.getInt(index_lesson_duration))
                );
                // lesson_file
                item.setLesson_file(
                        cursor.isNull(index_lesson_file) ? null : cursor.getString(index_lesson_file)
                );
                // lesson_id
                item.setLesson_id(
                        cursor.isNull(index_lesson_id) ? null : Integer.valueOf(cursor.getInt(index_lesson_id))
                );
                // lesson_seen (Boolean)
                tmpInt = cursor.isNull(index_lesson_seen) ? null : cursor.getInt(index_lesson_seen);
                // The flag conversion runs on tmpInt while it still holds lesson_seen, before
                // tmpInt is reassigned for the watermark.
                item.setLesson_seen(
                        tmpInt == null ? null : (tmpInt != 0)
                );
                // lesson_name
                item.setLesson_name(
                        cursor.isNull(index_lesson_name) ? null : cursor.getString(index_lesson_name)
                );
                // lesson_order
                item.setLesson_order(
                        cursor.isNull(index_lesson_order) ? null : Integer.valueOf(cursor.getInt(index_lesson_order))
                );
                // lesson_short_desc
                item.setLesson_short_desc(
                        cursor.isNull(index_lesson_short_desc) ? null : cursor.getString(index_lesson_short_desc)
                );
                // lesson_thumb
                item.setLesson_thumb(
                        cursor.isNull(index_lesson_thumb) ? null : cursor.getString(index_lesson_thumb)
                );
                // lesson_type
                item.setLesson_type(
                        cursor.isNull(index_lesson_type) ? null : cursor.getString(index_lesson_type)
                );
                // lesson_video_id
                item.setLesson_video_id(
                        cursor.isNull(index_lesson_video_id) ? null : cursor.getString(index_lesson_video_id)
                );
                // lesson_video_host
                item.setLesson_video_host(
                        cursor.isNull(index_lesson_video_host) ? null : cursor.getString(index_lesson_video_host)
                );
                // lesson_next_lesson_id
                item.setLesson_next_lesson_id(
                        cursor.isNull(index_lesson_next_lesson_id) ? null : Integer.valueOf(cursor.getInt(index_lesson_next_lesson_id))
                );
                // lesson_watermark (Boolean)
                tmpInt = cursor.isNull(index_lesson_watermark) ? null : cursor.getInt(index_lesson_watermark);
                // tmpInt now holds the watermark value, and the same three-state conversion
                // applies to it.
                item.setLesson_watermark(
                        tmpInt == null ? null : (tmpInt != 0)
                );
                // lesson_percent_seen
                item.setLesson_percent_seen(
                        cursor.isNull(index_lesson_percent_seen) ? null : Integer.valueOf(cursor.getInt(index_lesson_percent_seen))
                );
                // lesson_last_time_seconds
                item.setLesson_last_time_seconds(
                        cursor.isNull(index_lesson_last_time_seconds) ? null : Integer.valueOf(cursor.getInt(index_lesson_last_time_seconds))
                );
                // lesson_max_time_seconds
                item.setLesson_max_time_seconds(
                        cursor.isNull(index_lesson_max_time_seconds) ? null : Integer.valueOf(cursor.getInt(index_lesson_max_time_seconds))
                );
                // lesson_favorite (Boolean)
                tmpInt = cursor.isNull(index_lesson_favorite) ? null : cursor.getInt(index_lesson_favorite);
                // tmpInt is reused for the favourite flag, and it still maps NULL to null rather
                // than to false.
                item.setLesson_favorite(
                        tmpInt == null ? null : (tmpInt != 0)
                );
                // lesson_chromecast_enabled (Boolean)
                tmpInt = cursor.isNull(index_lesson_chromecast_enabled) ? null : cursor.getInt(index_lesson_chromecast_enabled);
                // This is the last use of tmpInt for this row: the chromecast flag gets the same
                // conversion.
                item.setLesson_chromecast_enabled(
                        tmpInt == null ? null : (tmpInt != 0)
                );
                // product_id
                item.setProduct_id(
                        cursor.isNull(index_product_id) ? null : Integer.valueOf(cursor.getInt(index_product_id))
                );
                // product_name
                item.setProduct_name(
                        cursor.isNull(index_product_name) ? null : cursor.getString(index_product_name)
                );
                // product_thumb
                item.setProduct_thumb(
                        cursor.isNull(index_product_thumb) ? null : cursor.getString(index_product_thumb)
                );
                // product_image
                item.setProduct_image(
                        cursor.isNull(index_product_image) ? null : cursor.getString(index_product_image)
                );
                // module_id
                item.setModule_id(
                        cursor.isNull(index_module_id) ? null : Integer.valueOf(cursor.getInt(index_module_id))
                );
                // module_name
                item.setModule_name(
                        cursor.isNull(index_module_name) ? null : cursor.getString(index_module_name)
                );
                // download_created_at
                item.setDownload_created_at(
                        cursor.getLong(index_download_created_at)
                );
                // download_progress
                item.setDownload_progress(
                        cursor.getInt(index_download_progress)
                );
                // download_status
                item.setDownload_status(
                        cursor.getInt(index_download_status)
                );
                // download_ID
                item.setDownload_ID(
                        cursor.isNull(index_download_ID) ? null : Long.valueOf(cursor.getLong(index_download_ID))
                );
                // download_path
                item.setDownload_path(
                        cursor.isNull(index_download_path) ? null : cursor.getString(index_download_path)
                );
                // panda_key
                item.setPanda_key(
                        cursor.isNull(index_panda_key) ? null : cursor.getString(index_panda_key)
                );

                // The item is appended only after every field, including the unguarded download
                // columns, has been set.
                resultList.add(item);
            }

            // The value is fixed before the finally closes the cursor and releases the query.
            return resultList;
        } finally {
            // The cursor is closed even if a getter threw while a row was being mapped.
            cursor.close();
            // This is the type 8 read-time release. finalize has no case 8, so its default branch
            // calls only Object.finalize.
            query.release();
        }
    }
}
