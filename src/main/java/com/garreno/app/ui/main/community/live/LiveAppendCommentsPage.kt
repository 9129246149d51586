package com.garreno.app.ui.main.community.live

import app.comment.LiveFragmentRunnable

/**
 * Runs after a polled page of live comments is submitted; when comments were added beyond
 * [previousSize], the list scrolls to the newest one.
 */
class LiveAppendCommentsPage(private val fragment: LiveFragment, private val previousSize: Int) : () -> Unit {
    override fun invoke() {
        val size = fragment.commentsAdapter?.currentList?.size ?: 0
        if (size > previousSize) LiveFragmentRunnable(fragment, 3).run()
    }
}
