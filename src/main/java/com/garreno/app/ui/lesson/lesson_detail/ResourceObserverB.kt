/*
 * Ignores each Resource it is given, so calling it has no effect.
 */
package com.garreno.app.ui.lesson.lesson_detail

import com.garreno.app.api.Resource

object ResourceObserverB : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = Unit
}
