/*
 * Checks that the Application Robolectric creates from the manifest is MyApplication, and that a
 * UserRepository resolved from Koin's global context can fetch configs from BackendStub. The
 * configs LiveData is observed and the main looper pumped for up to 15 s, until a value other than
 * LOADING arrives. The test then expects SUCCESS with data.
 */
package com.garreno.app

import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.UserRepository
import com.garreno.persistence.model.Configs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The application as the manifest names it: Koin's modules are loaded and reach the back end. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsKoinWhoseRepositoriesReachTheBackEnd() {
        BackendStub.start()
        BackendStub.reset()
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)

        val users = GlobalContext.get().get<UserRepository>()
        var last: Resource<Configs>? = null
        users.getConfigs().observeForever(Observer { last = it })
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // On timeout, last may still be null and the !! throws; if it is still LOADING, this
        // assertion fails instead.
        assertEquals(`Resource$Status`.SUCCESS, last!!.status)
        assertNotNull(last!!.data)
    }
}
