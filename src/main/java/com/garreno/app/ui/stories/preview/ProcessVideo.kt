/*
 * Runs the video trim on the IO dispatcher and reports it through the view model's videoResult. It
 * first posts a loading state, then success with the trimmed file's Uri, or an error when trimming
 * returns null.
 */
package com.garreno.app.ui.stories.preview

import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import com.garreno.app.api.Resource

internal suspend fun processVideo(
    viewModel: StoriesPreviewViewModel,
    originalFile: File,
    outputPath: String,
) {
    viewModel.videoResult.postValue(Resource.loading()) // Start loading
    val result = withContext(Dispatchers.IO) {
        processTrimVideo(originalFile, outputPath)
    }
    // Set final result
    viewModel.videoResult.postValue(
        result?.let { Resource.success(it) } ?: Resource.error(),
    )
    if (AppLogger.treeCount() > 0) {
        Objects.toString(result)
        AppLogger.log()
    }
    // The untrimmed input is deleted even when trimming failed.
    originalFile.delete()
}
