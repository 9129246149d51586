/*
 * Runs one static call picked by an integer code. Codes 9 to 24 call into the Facebook SDK. They
 * enable suggested events, model management, integrity and metadata indexing, start in-app
 * purchase logging, and flush or persist the app event queue. Others clear user data, fetch app
 * settings, initialize the analytics user ID store and check for process errors. Several codes
 * share the same call: 21 and 23, 17 and 18, 15 and 16. Codes 2 to 8 only read a static value from
 * a fragment class and discard it; 0, 1 and any other code do nothing.
 */
package app.observers;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DelayedStaticInvoker implements Runnable {
    public final int code;
    public DelayedStaticInvoker(final int code) {
        this.code = code;
    }
    @Override
    public final void run() {
        switch (this.code) {
            case 24: {
                // The ActivityManager comes from the SDK's application context through the
                // standard "activity" system service name.
                ANRDetector.checkProcessError((android.app.ActivityManager) com.facebook.FacebookSdk.getApplicationContext().getSystemService("activity"));
                break;
            }
            case 23: {
                SuggestedEventsManager.enable();
                break;
            }
            case 22: {
                ModelManager.enable();
                break;
            }
            case 21: {
                SuggestedEventsManager.enable();
                break;
            }
            case 20: {
                com.facebook.appevents.integrity.IntegrityManager.enable();
                break;
            }
            case 19: {
                // A null activity is passed to the lifecycle tracker.
                ActivityLifecycleTracker.onActivityCreated(null);
                break;
            }
            case 18: {
                InAppPurchaseAutoLogger.startIapLogging(com.facebook.FacebookSdk.getApplicationContext());
                break;
            }
            case 17: {
                InAppPurchaseAutoLogger.startIapLogging(com.facebook.FacebookSdk.getApplicationContext());
                break;
            }
            case 16: {
                InAppPurchaseActivityLifecycleTracker.startIapLogging();
                break;
            }
            case 15: {
                InAppPurchaseActivityLifecycleTracker.startIapLogging();
                break;
            }
            case 14: {
                MetadataIndexer.enable();
                break;
            }
            case 13: {
                UserDataStore.clear();
                break;
            }
            case 12: {
                // Settings are queried for the application id configured in the SDK, with false as
                // the second argument.
                com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false);
                break;
            }
            case 11: {
                // The event queue is flushed with TIMER given as the reason.
                AppEventQueue.flush(com.facebook.appevents.FlushReason.TIMER);
                break;
            }
            case 10: {
                AppEventQueue.persistToDisk();
                break;
            }
            case 9: {
                AnalyticsUserIDStore.initStore();
                break;
            }
            case 8: {
                // The value goes into an unused local; nothing else happens for this code.
                final int unsetValue = PostDetailFragmentV2.UNSET_VALUE;
                break;
            }
            case 7: {
                final int unsetValue = PostDetailFragmentV2.UNSET_VALUE;
                break;
            }
            case 6: {
                final int unsetValue = PostDetailFragmentV2.UNSET_VALUE;
                break;
            }
            case 5: {
                final int defaultIndex = MainFragment.defaultIndex;
                break;
            }
            case 4: {
                final int unsetValue = LessonDetailFragment.UNSET_VALUE;
                break;
            }
            case 3: {
                final int unsetValue = LessonDetailFragment.UNSET_VALUE;
                break;
            }
            case 2: {
                final int unsetValue = LessonDetailFragment.UNSET_VALUE;
                break;
            }
            case 1:
            case 0:
                break;
            default: {
                // the receiver's upload-done callback (AlarmManagerSchedulerBroadcastReceiver) does nothing
                break;
            }
        }
    }
}
