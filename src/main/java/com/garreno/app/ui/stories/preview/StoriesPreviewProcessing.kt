package com.garreno.app.ui.stories.preview

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch

/**
 * Resizes the picked image into outputPath in the view model's scope; imageResult reports loading
 * and then the result (see processImage(viewModel, ...)).
 */
fun StoriesPreviewViewModel.processImage(originalFile: File, outputPath: String) {
    viewModelScope.launch { processImage(this@processImage, originalFile, outputPath) }
}

/**
 * Trims the picked video into outputPath in the view model's scope; videoResult reports loading
 * and then the result (see processVideo(viewModel, ...)).
 */
fun StoriesPreviewViewModel.processVideo(originalFile: File, outputPath: String) {
    viewModelScope.launch { processVideo(this@processVideo, originalFile, outputPath) }
}
