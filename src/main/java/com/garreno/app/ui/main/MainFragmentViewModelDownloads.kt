package com.garreno.app.ui.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garreno.persistence.model.DownloadItem
import kotlinx.coroutines.launch

/** Deletes the download and broadcasts its new status, in the view model's scope. */
fun MainFragmentViewModel.deleteDownload(context: Context, item: DownloadItem) {
    val appContext = context.applicationContext
    viewModelScope.launch { deleteDownloadBroadcast(appContext, item) }
}
