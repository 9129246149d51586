package com.garreno.app.ui.pspdf

import androidx.lifecycle.LiveData
import com.garreno.persistence.model.SeenRequest

/**
 * PSPDFViewModel's seen-lesson answer: each seen request goes to the lesson repository (as
 * PDFReaderViewModel's does); a null request throws.
 */
class `PSPDFViewModel$responseSeenLesson$1`(private val viewModel: PSPDFViewModel) : (SeenRequest?) -> LiveData<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(seenRequest: SeenRequest?): LiveData<Any?> =
        viewModel.lessonRepository.seenLesson(seenRequest!!) as LiveData<Any?>
}
