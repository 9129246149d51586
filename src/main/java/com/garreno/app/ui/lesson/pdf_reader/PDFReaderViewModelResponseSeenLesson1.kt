/*
 * A function object that passes a SeenRequest to the repository's seenLesson and returns its
 * result, so a lesson's viewing progress is reported; a null request throws.
 */
package com.garreno.app.ui.lesson.pdf_reader

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

class PDFReaderViewModelResponseSeenLesson1(
    private val  repository: ProductsRepository
) : (SeenRequest?) -> Any? {

    override fun invoke(seenRequest: SeenRequest?): Any? {
        return  repository.seenLesson(seenRequest!!)
    }
}
