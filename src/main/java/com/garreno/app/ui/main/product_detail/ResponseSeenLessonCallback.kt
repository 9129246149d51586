/*
 * Function object that passes a SeenRequest unchanged to the repository's seenLesson call and
 * returns that call's result.
 */
package com.garreno.app.ui.main.product_detail

import com.garreno.persistence.model.SeenRequest

class ResponseSeenLessonCallback(
    private val viewModel: ProductDetailViewModel
) : Function1<SeenRequest, Any?> {
    override fun invoke(data: SeenRequest): Any {
        return viewModel.repository.seenLesson(data)
    }
}
