/*
 * A function object that asks the repository to mark the given lesson as a favourite and returns
 * its result; a null id throws.
 */
package com.garreno.app.ui.lesson.pdf_reader

import com.garreno.app.repository.ProductsRepository

class PDFReaderViewModelResponseFavorite1(
    private val  repository: ProductsRepository
) : (String?) -> Any? {

    override fun invoke(lessonId: String?): Any? {
        return repository.favoriteLesson(lessonId!!)
    }
}
