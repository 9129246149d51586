package com.garreno.app.ui.main.home

import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.Action
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product

/**
 * MainFragment.handleAction with its default for opening externally, for the home's Java click
 * listener (Java has no default arguments).
 */
fun handleHomeAction(mainFragment: MainFragment, action: Action?, product: Product?, lesson: Lesson?) =
    mainFragment.handleAction(action, product, lesson)
