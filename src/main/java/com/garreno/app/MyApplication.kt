/*
 * Bootstraps the process in onCreate. It first starts Koin with the app's modules, then sets up
 * Firebase, OneSignal push, the Facebook SDK and the Amplify auth and storage plugins, and last
 * clears cached lesson details on an IO coroutine. The injected PreferenceStore is resolved only
 * when OneSignal reports a subscription change, which is after Koin has started. Amplify errors
 * are caught and printed so the rest of startup still runs, and onTerminate stops Koin so a new
 * onCreate can start it again.
 */
package com.garreno.app

import auth.AuthSessionCallback
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.garreno.app.di.AppModules
import com.garreno.app.di.media.MediaModules
import com.garreno.persistence.repository.local.MyDatabase
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.FirebaseApp
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import notifications.NotificationOpenedHandler
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import app.core.PreferenceStore

class MyApplication : SplitCompatApplication(), OSSubscriptionObserver {

    /**
     * Koin's inject returns a Lazy, so nothing is resolved until value is read, and that read must
     * come after startKoin.
     */
    private val koinLazy: Lazy<PreferenceStore> = inject()

    override fun onCreate() {
        super.onCreate()

        // Koin runs as a single container per process, so starting it again requires the stopKoin
        // in onTerminate first.
        startKoin {
            androidContext(this@MyApplication)
            fragmentFactory()
            // Only error-level Koin messages are logged.
            androidLogger(Level.ERROR)
            modules(
                listOf(
                    AppModules.appModule,
                    AppModules.apiModule,
                    AppModules.transferApiModule,
                    AppModules.repositoriesModule,
                    AppModules.serviceModule,
                    AppModules.fragmentsModule,
                    AppModules.viewModelsModule,
                    MediaModules.mediaModule
                )
            )
        }

        FirebaseApp.initializeApp(this)

        //Remove this method to stop OneSignal Debugging
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        // OneSignal gets its context before the app id and the handlers are set.
        OneSignal.initWithContext(this)
        OneSignal.setAppId(resources.getString(R.string.onesignal_app_id))

        OneSignal.setNotificationOpenedHandler(NotificationOpenedHandler(applicationContext))
        // Registers this class so onOSSubscriptionChanged is called when the push subscription
        // changes.
        OneSignal.addSubscriptionObserver(this)

        // facebook-core's FacebookInitProvider initialises the SDK before this on a device; where
        // content providers are not installed (Robolectric) it has not run.
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(this)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

        AppEventsLogger.activateApp(this)

        try {

            // Amplify requires plugins to be added before configure. A failure in adding,
            // configuring or fetching the session lands in the catch below.
            Amplify.addPlugin(AWSCognitoAuthPlugin())

            Amplify.addPlugin(AWSS3StoragePlugin())
            if (listOf(
                    "desenv",
                    "vermelho", "verde"
                ).contains("prod")
            ) {
                val configuration: AmplifyConfiguration = AmplifyConfiguration
                    .fromConfigFile(
                        applicationContext,
                        R.raw.amplifyconfiguration
                    )

                Amplify.configure(configuration, applicationContext)

            } else Amplify.configure(
                applicationContext
            )

            if (AppLog.treeCount() > 0) AppLog.log()
            // The first callback receives the session and the second receives the error.
            Amplify.Auth.fetchAuthSession(
                AuthSessionCallback(0),
                AuthSessionCallback(1))


        } catch (error: Exception) {
            error.printStackTrace()
            if (AppLog.treeCount() > 0) {
                error.printStackTrace()
                AppLog.log()
            }
        }

        // This runs after the try/catch, so the clearing still happens when Amplify setup fails.
        clearLessonDetails()
    }

    // Clears the stored lesson details in the background.
    private fun clearLessonDetails() {
        // The scope is not tied to any lifecycle, so the delete is launched and not awaited.
        CoroutineScope(Dispatchers.IO).launch {
            MyDatabase.getInstance(this@MyApplication).lessonDetailDao().deleteAll()
        }
    }

    /**
     * Called only for emulated processes, as Robolectric does after each test: stops Koin so the
     * next test's application can start it again.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges?) {
        // userId is null when stateChanges or its to state is null.
        val idLama = stateChanges?.to?.userId
        val preferences = koinLazy.value
        val idNova = preferences.get(String::class.java, "onesignal_id") as String?

        if (AppLog.treeCount() > 0) {
            AppLog.log()
        }

        // Both sides go through toString, so two nulls compare as equal. A stored "abc" against a
        // null userId differs and stores null.
        if (idNova.toString() != idLama.toString()) {
            preferences.put(idLama, "onesignal_id")
        }
    }
}
