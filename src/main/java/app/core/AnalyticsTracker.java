/*
 * Sends commerce events both to the Facebook App Events logger and to Firebase Analytics. The two
 * loggers are created per instance from a Context, and every event is tagged with origin "app". A
 * static method sets or clears the Crashlytics user fields independently of any instance.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import com.garreno.persistence.model.User;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsTracker {
    public static AnalyticsTracker Instance = null;
    public final AppEventsLogger facebookLogger;
    public final FirebaseAnalytics firebaseAnalytics;
    public AnalyticsTracker(Context context) {
        this.facebookLogger = AppEventsLogger.Companion.newLogger(context);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        this.firebaseAnalytics = instance;
    }
    /**
     * A null user clears the user id and the email and name keys to empty strings. For a non-null
     * user, String.valueOf turns a null email or name into the text "null".
     */
    public static void setCrashlyticsUser(User authUser) {
        if (authUser != null) {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(authUser.getId()));
            FirebaseCrashlytics.getInstance().setCustomKey("email", String.valueOf(authUser.getEmail()));
            FirebaseCrashlytics.getInstance().setCustomKey("name", String.valueOf(authUser.getName()));
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");
            FirebaseCrashlytics.getInstance().setCustomKey("email", "");
            FirebaseCrashlytics.getInstance().setCustomKey("name", "");
        }
    }
    /**
     * One call logs six events: three to Facebook and three to Firebase, all in BRL with content
     * id str and content type str2. On the Facebook side, add-to-cart and initiated-checkout share
     * one bundle and carry d as the value. Payment info uses a separate bundle with no value and
     * success 1. All three Firebase events share one bundle that includes value d. For example,
     * logAddToCart("42", 19.9, "course") sends 19.9 with four of the six events.
     */
    public final void logAddToCart(String str, double d, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", str2);
        bundle.putString("fb_content_id", str);
        bundle.putInt("fb_num_items", 1);
        bundle.putInt("fb_payment_info_available", 0);
        bundle.putString("fb_currency", "BRL");
        bundle.putString("origin", "app");
        this.facebookLogger.logEvent("fb_mobile_add_to_cart", d, bundle);
        this.facebookLogger.logEvent("fb_mobile_initiated_checkout", d, bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("fb_success", 1);
        bundle2.putString("origin", "app");
        this.facebookLogger.logEvent("fb_mobile_add_payment_info", bundle2);
        Bundle bundle3 = new Bundle();
        bundle3.putString("currency", "BRL");
        bundle3.putDouble("value", d);
        bundle3.putString("origin", "app");
        bundle3.putString("content_type", str2);
        bundle3.putString("content_id", str);
        this.firebaseAnalytics.logEvent("add_to_cart", bundle3);
        this.firebaseAnalytics.logEvent("begin_checkout", bundle3);
        this.firebaseAnalytics.logEvent("add_payment_info", bundle3);
    }
    /**
     * Logs one content-view event to each service, with no value or currency, only the id, type
     * and origin.
     */
    public final void logViewItem(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", str2);
        bundle.putString("fb_content_id", str);
        bundle.putString("origin", "app");
        this.facebookLogger.logEvent("fb_mobile_content_view", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("content_type", str2);
        bundle2.putString("content_id", str);
        bundle2.putString("origin", "app");
        this.firebaseAnalytics.logEvent("view_item", bundle2);
    }
}
