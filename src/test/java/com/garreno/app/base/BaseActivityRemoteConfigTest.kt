/*
 * Starts a minimal BaseActivity subclass while the stored app_disabled flag is true. It expects
 * the activity to publish an enabled AppDisabledInfo and to overwrite the stored flag with false.
 * The store uses the same application context as the activity, so the preference written before
 * create is the one checked afterwards.
 */
package com.garreno.app.base

import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import com.garreno.app.R
import com.garreno.persistence.model.AppDisabledInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityRemoteConfigTest {
    /**
     * The theme is set before super.onCreate so that it is already in place when BaseActivity's
     * onCreate runs.
     */
    class ShellActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val store = PreferenceStore(ApplicationProvider.getApplicationContext())

    // Koin is MyApplication's (the manifest's application): its app module holds the preferences
    // and the session this store shares.

    @Test
    fun startPublishesAndStoresTheAppDisabledFlagFromRemoteConfigDefaults() {
        store.put(true, "app_disabled")
        val activity = Robolectric.buildActivity(ShellActivity::class.java).create().get()
        // Runs the tasks posted during create, so the value the activity publishes is in place
        // before the assertions.
        ShadowLooper.idleMainLooper()

        assertEquals(AppDisabledInfo(false, ""), activity.disabledInfo.value)
        assertEquals(false, store.get(Boolean::class.javaObjectType, "app_disabled"))
    }
}
