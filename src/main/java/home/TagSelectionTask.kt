package home

import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.HomeTag

/**
 * Runs once the tag row shows the chosen tag: the tag becomes the view model's selection, which
 * rebuilds the categories for it.
 */
class TagSelectionTask(
    private val fragment: HomeFragment,
    private val tag: HomeTag,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        fragment.viewModel.setSelectedTag(tag)
    }
}
