/*
 * Builds the Cast framework configuration when the framework asks for it. Notification actions and
 * an expanded-controls screen feed the media options, which join the launch options and the
 * receiver id read from string resources in the returned CastOptions. Each builder result is
 * checked for null before it is used, so a null build throws at once.
 */
package com.garreno.app.ui.cast.provider;

import java.util.Arrays;

import android.content.Context;

import app.cast2.CastImagePicker;

import com.garreno.app.R;
import com.garreno.app.ui.cast.views.ExpandedControlsActivity;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // Throws at once if a null context is passed, since the context is needed below to read
        // the receiver application id.
        Intrinsics.checkNotNullParameter(context, "context");
        // The notification shows the three actions in list order. The index array 1, 2 picks the
        // second and third actions, toggle playback and stop casting, for the compact view.
        // Tapping the notification opens the expanded controls activity.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"}), new int[]{1, 2})
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        Intrinsics.checkNotNullExpressionValue(notificationOptions, "build(...)");
        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        Intrinsics.checkNotNullExpressionValue(castMediaOptions, "build(...)");
        // Marks the launch as compatible with Android receiver apps as well.
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build();
        Intrinsics.checkNotNullExpressionValue(launchOptions, "build(...)");
        CastOptions castOptions = new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId(context.getString(R.string.app_id_cast))
                .setCastMediaOptions(castMediaOptions)
                .build();
        Intrinsics.checkNotNullExpressionValue(castOptions, "build(...)");
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // Supplies no session providers beyond the framework's own.
        return null;
    }
}
