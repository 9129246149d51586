/*
 * Runs the image resize on the IO dispatcher and reports it through the view model's imageResult.
 * It first posts a loading state, then success with the output Uri, or an error when resizing
 * returns null.
 */
package com.garreno.app.ui.stories.preview

import java.io.File
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import com.garreno.app.api.Resource

/**
 * Process image with FFmpeg, posting the loading and result states
 */
internal suspend fun processImage(
    viewModel: StoriesPreviewViewModel,
    originalFile: File,
    outputPath: String,
) {
    viewModel.imageResult.postValue(Resource.loading()) // Start loading
    val result = withContext(Dispatchers.IO) {
        resizeImage(originalFile, outputPath)
    }
    // Set final result
    viewModel.imageResult.postValue(
        result?.let { Resource.success(it) } ?: Resource.error(),
    )
    if (AppLogger.treeCount() > 0) {
        Objects.toString(result)
        AppLogger.log()
    }
    // The source file is deleted whether or not the resize succeeded.
    originalFile.delete()
}
