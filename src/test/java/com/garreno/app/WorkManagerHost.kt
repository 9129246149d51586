package com.garreno.app

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl

/**
 * Binds WorkManager to this test's application. Robolectric keeps statics from test to test, so the
 * instance an earlier test's application started (with that test's connectivity callbacks) would
 * otherwise run this test's work; a device starts it once per process.
 */
fun bindWorkManager(context: Context) {
    // work-runtime's WorkManagerImpl(context, configuration) factory, the one WorkManager.initialize calls
    WorkManagerImpl.setDelegate(WorkManagerImpl(context.applicationContext, Configuration.Builder().build()))
}
