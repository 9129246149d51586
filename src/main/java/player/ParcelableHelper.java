/*
 * Static helpers that each forward to one platform call: class-typed Bundle and Intent parcel
 * reads, package query flags, and text layout objects and builders.
 */
package player;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.garreno.persistence.model.BottomSheetDialogOption;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.User;

public abstract class ParcelableHelper
{
	/**
	 * The parcel readers return Object, so callers must cast. The class argument makes the
	 * platform return null instead of a value of another type, and a missing key also gives null.
	 */
	public static Object getDialogIntent(Bundle savedInstanceState)
	{
		return savedInstanceState.getParcelable("dialog.intent", PendingIntent.class);
	}

	/**
	 * The key comes from the caller here, while getLesson always reads the fixed key Lesson.
	 */
	public static Object getLessonByKey(Bundle savedInstanceState, String lessonKey)
	{
		return savedInstanceState.getParcelable(lessonKey, Lesson.class);
	}

	public static Object getLesson(Bundle savedInstanceState)
	{
		return savedInstanceState.getParcelable("Lesson", Lesson.class);
	}

	public static Object getDownloadItem(Bundle savedInstanceState, String downloadItemKey)
	{
		return savedInstanceState.getParcelable(downloadItemKey, DownloadItem.class);
	}

	/**
	 * GET_META_DATA asks for the app's meta-data bundle to be filled in on the returned
	 * ApplicationInfo.
	 */
	public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags()
	{
		return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
	}

	public static PackageManager.PackageInfoFlags getPackageInfoFlags()
	{
		// Flag value 0 requests package info with no optional fields.
		return PackageManager.PackageInfoFlags.of(0);
	}

	public static LineBreakConfig.Builder newLineBreakConfigBuilder()
	{
		return new LineBreakConfig.Builder();
	}

	public static BoringLayout.Metrics getBoringMetrics(CharSequence source, TextPaint textPaint, TextDirectionHeuristic textDir)
	{
		// Passing true turns on fallback line spacing, and null makes isBoring allocate a new
		// Metrics. The result is null when the text cannot be laid out as one boring line.
		return BoringLayout.isBoring(source, textPaint, textDir, true, null);
	}

	public static BoringLayout createBoringLayout(CharSequence source, TextPaint textPaint, int lineWidth, Layout.Alignment align,
											float spacingMult, float spacingAdd, BoringLayout.Metrics boring, boolean includePad,
											TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean useFallbackLineSpacing)
	{
		// All eleven arguments pass unchanged to the BoringLayout constructor, so the Metrics
		// returned by getBoringMetrics can be given as boring.
		return new BoringLayout(source, textPaint, lineWidth, align, spacingMult, spacingAdd, boring,
							includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
	}

	public static Object getClientCallbackMessenger(Intent data)
	{
		return data.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
	}

	public static Object getDownloadItemExtra(Intent intent, String downloadItemKey)
	{
		return intent.getParcelableExtra(downloadItemKey, DownloadItem.class);
	}

	public static Object getNote(Bundle extras)
	{
		return extras.getParcelable("Note", Note.class);
	}

	public static Object getUri(Bundle extras, String uriKey)
	{
		return extras.getParcelable(uriKey, Uri.class);
	}

	public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config)
	{
		builder.setLineBreakConfig(config);
	}

	public static Object getBottomSheetDialogOption(Bundle  bundle)
	{
		return bundle.getParcelable("BottomSheetDialogOption", BottomSheetDialogOption.class);
	}

	public static Object getUser(Bundle bundle, String userKey)
	{
		// As with getLessonByKey and getDownloadItem, the caller supplies the key instead of a
		// fixed one.
		return bundle.getParcelable(userKey, User.class);
	}
}
