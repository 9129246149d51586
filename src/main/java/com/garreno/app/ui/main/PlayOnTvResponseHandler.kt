/*
 * Wraps the repository's playCastVideo as a function value that takes a RequestPlayOnTV and
 * returns the call's result.
 */
package com.garreno.app.ui.main

import com.garreno.persistence.model.RequestPlayOnTV

class PlayOnTvResponseHandler(private val viewModel: MainFragmentViewModel): (RequestPlayOnTV) -> Any? {
    override fun invoke(requestPlayOnTV: RequestPlayOnTV): Any? {
        return viewModel.repository.playCastVideo(requestPlayOnTV)
    }
}
