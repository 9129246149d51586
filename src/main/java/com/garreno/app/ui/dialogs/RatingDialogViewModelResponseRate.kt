package com.garreno.app.ui.dialogs

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.RateLessonRequest

/**
 * Function form of the rate call, taking the repository from the view model each time it is
 * invoked.
 */
internal class RatingDialogViewModelResponseRate(
    val viewModel: RatingDialogViewModel
) : Function1<RateLessonRequest, Any?> {

        // Reads the repository on every call and forwards the request to it
        override operator fun invoke(request: RateLessonRequest): Any? {
            val repository: ProductsRepository = viewModel.repository
            return repository.rateLesson(request)
        }
    }
