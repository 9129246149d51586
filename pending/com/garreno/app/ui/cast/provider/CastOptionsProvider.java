package com.garreno.app.ui.cast.provider;

import B.c_2;

import android.content.Context;

import cast.CastImagePicker;

import com.garreno.app.R;
import com.garreno.app.ui.cast.views.ExpandedControlsActivity;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import app.community.actions.g_2;

/**
 * Supplies the Cast framework's configuration; the platform instantiates it by class name, so it
 * needs a public no-argument constructor.
 */
public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        g_2.k(context, "context");
        // The three actions appear in the notification in this order; the compact view shows
        // entries 1 and 2, toggle playback and stop casting, so skip next is dropped there.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(c_2.n0(new String[]{"com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"}), new int[]{1, 2})
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        g_2.j(notificationOptions, "build(...)");
        CastMediaOptions castMediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        g_2.j(castMediaOptions, "build(...)");
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build();
        g_2.j(launchOptions, "build(...)");
        // The receiver application id comes from a string resource, so switching receivers needs
        // no code change.
        CastOptions castOptions = new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId(context.getString(R.string.app_id_cast))
                .setCastMediaOptions(castMediaOptions)
                .build();
        g_2.j(castOptions, "build(...)");
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context appContext) {
        g_2.k(appContext, "appContext");
        // Returning null means no session providers beyond the default Cast one.
        return null;
    }
}
