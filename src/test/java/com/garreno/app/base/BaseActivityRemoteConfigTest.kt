package com.garreno.app.base

import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.R
import com.garreno.persistence.model.AppDisabledInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseActivityRemoteConfigTest {
    class ShellActivity : BaseActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private val store = PreferenceStore(ApplicationProvider.getApplicationContext())

    @Before
    fun startDi() {
        startKoin { modules(module { single { store }; single { SessionManager2(get()) } }) }
    }

    @After
    fun stopDi() = stopKoin()

    @Test
    fun startPublishesAndStoresTheAppDisabledFlagFromRemoteConfigDefaults() {
        store.put(true, "app_disabled")
        val activity = Robolectric.buildActivity(ShellActivity::class.java).create().get()
        ShadowLooper.idleMainLooper()

        assertEquals(AppDisabledInfo(false, ""), activity.disabledInfo.value)
        assertEquals(false, store.get(Boolean::class.javaObjectType, "app_disabled"))
    }
}
