package com.garreno.app.ui.lesson.pdf_reader

import android.content.Context
import com.garreno.persistence.download.DownloadManager2
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.SeenRequest
import kotlin.math.roundToInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun saveSeenProgress(item: DownloadItem, context: Context, seenRequest: SeenRequest) {

    val percent = seenRequest.percent
    // A lesson counts as seen from 80 percent on
    item.lesson_seen = item.lesson_seen == true || percent >= 80
    // The stored percent only rises, so 40 after 70 keeps 70. A null stored value counts as 0.
    if (percent > (item.lesson_percent_seen ?: 0)) {
        item.lesson_percent_seen = percent.roundToInt()
    }
    DownloadManager2.updateDownload(context, item)
}

/** Runs saveSeenProgress in the view model's scope (PDFReaderViewModel.seenLesson, Java, starts it this way). */
fun launchSaveSeenProgress(viewModel: ViewModel, item: DownloadItem, context: Context, seenRequest: SeenRequest) {
    viewModel.viewModelScope.launch { saveSeenProgress(item, context, seenRequest) }
}
