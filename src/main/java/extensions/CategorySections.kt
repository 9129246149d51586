package extensions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import category.HomeCallback
import category.LessonCallback
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter
import com.garreno.persistence.model.HomeCategory
import home.HomeCategoryListAdapter
import util.hideKeyboard as hideFragmentKeyboard

/**
 * Adds a category section as the home does: its header at [position] and its row of cards right
 * after it (callers pass an even position).
 */
fun ConcatAdapter.addCategorySection(
    width: Int,
    category: HomeCategory,
    homeCallback: HomeCallback,
    lessonCallback: LessonCallback,
    position: Int
) {
    val header = HomeCategoryListAdapter()
    header.setHasStableIds(true)
    header.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    header.submitList(listOf(category))
    addAdapter(minOf(position, adapters.size), header)
    val row = ProductsHorizontalWrapperAdapter(homeCallback, lessonCallback, width)
    row.stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    row.setHasStableIds(true)
    row.submitList(listOf(category))
    addAdapter(minOf(position + 1, adapters.size), row)
}

/** A vertical list of sections. */
fun RecyclerView.configureList() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/** Closes the soft keyboard of [fragment]'s activity. */
fun hideKeyboard(fragment: Fragment) = fragment.hideFragmentKeyboard()
