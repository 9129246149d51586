/*
 * Runs a search screen: text from the app bar field goes to SearchViewModel.updateQuery, and the
 * view model's searchResults LiveData switches the loading, error and empty layouts and the
 * results list. Results are shown as category sections in one ConcatAdapter. showSearchResults
 * compares each new response with viewModel.lastResponse: it updates sections whose category is
 * still present, removes the rest and adds new ones, then stores the response. HomeCategoryAdapter
 * scroll offsets are written to viewModel.scrollStateBundle in onPause and read back when the view
 * is rebuilt around the same adapter. Lesson and product taps log an analytics event and then
 * navigate.
 */
package com.garreno.app.ui.main.search

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import home.HomeCategoryListAdapter as CategoryListAdapter
import category.HomeCallback
import category.LessonCallback
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSearchBinding
import com.garreno.app.ui.main.home.ProductsHorizontalWrapperAdapter as HomeCategoryAdapter
import com.garreno.app.ui.main.search.model.SearchResponse
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.google.android.material.transition.MaterialSharedAxis
import extensions.addCategorySection
import extensions.configureList
import extensions.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.EditorSearchListener
import ui.home.HomeToProductDetailAction as ProductDirection
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.util.media.getScreenWidth
import com.garreno.app.ui.main.home.configs
import watcher.TextChangedWatcher

class SearchFragment : BaseFragment(), HomeCallback,
    LessonCallback {

    /**
     * Held on the fragment, not on the view, so a recreated view gets the same adapter and
     * sections back. onPause and restoreScrollPositions check isInitialized before using it.
     */
    lateinit var concatAdapter: ConcatAdapter

    private val viewModel: SearchViewModel by viewModel()

    private val binding get() = _binding as FragmentSearchBinding

    /**
     * Holds the pending debounced search. It is cancelled on every keystroke and on the editor
     * action, so only the most recent input runs a search.
     */
    private var searchJob: Job? = null // 👈 Track the ongoing search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 300L
        }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
            duration = 300L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Each HomeCategoryAdapter gets its own key from its first item's id, e.g. id 42 gives
        // "..._key_scroll_x_42". An empty adapter falls back to the shared base key.
        // restoreScrollPositions builds keys the same way with defaultIndex, which is 0.
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.forEach {
                @Suppress("DEPRECATION")
                if (it is HomeCategoryAdapter) {
                    viewModel.scrollStateBundle.putInt(
                        if (it.itemCount == 0) "horizontal.wrapper.adapter.key_scroll_x" else "horizontal.wrapper.adapter.key_scroll_x_${it.getItemId(
                            0
                        )}",
                        it.scrollOffset
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends the field's current text again on resume, so the query stays in step with the
        // field after returning from another screen.
        viewModel.updateQuery(binding.appBar.editSearch.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(
            binding.appBar.toolbar,
            title = getString(R.string.search)
        )

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // even though the fragment and concatAdapter live on.
        viewModel.searchResults.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    binding.recyclerSearch.isVisible = true
                    binding.layoutError.root.isVisible = false
                    // The list and error visibility are set before the null check. A success with
                    // null data therefore shows the list and hides the error, but leaves the
                    // loading layout as it was.
                    val data = res.data ?: return@observe
                    binding.layoutLoading.root.isVisible = false
                    showSearchResults(data)
                }

                // The list is not hidden here, so earlier results stay in place while the loading
                // layout shows.
                Status.LOADING -> {
                    binding.layoutLoading.root.isVisible = true
                    binding.layoutError.root.isVisible = false
                    binding.layoutEmpty.root.isVisible = false
                }

                Status.ERROR -> {
                    binding.recyclerSearch.isVisible = false
                    binding.layoutLoading.root.isVisible = false
                    binding.layoutError.root.isVisible = true
                    binding.layoutEmpty.root.isVisible = false
                }

                else -> {
                }
            }
        }

        binding.layoutLoading.root.setPadding(
            0,
            0,
            0,
            AppUtils.dpToPx(120)
        )
        binding.layoutEmpty.root.setPadding(
            0,
            0,
            0,
            AppUtils.dpToPx(120)
        )
        binding.layoutError.root.setPadding(
            0,
            0,
            0,
            AppUtils.dpToPx(120)
        )
        binding.recyclerSearch.apply {
            configureList()
            setHasFixedSize(true)
        }

        // Isolated view types are off, so sections share view-type ids. SHARED_STABLE_IDS means
        // ConcatAdapter expects item ids to be unique across all the adapters it holds.
        if (!::concatAdapter.isInitialized) {
            concatAdapter =
                ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .apply {
                            setIsolateViewTypes(false)
                            setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        }
                        .build()
                )
        } else {
            // On a rebuilt view, the offsets saved in onPause are put back before the adapter is
            // attached.
            restoreScrollPositions()
        }

        binding.recyclerSearch.adapter = concatAdapter
        // Draws the last response at once. If its categories match lastResponse and the adapter
        // already has items, this only restores scroll positions and returns.
        showSearchResults(viewModel.lastResponse)

        binding.appBar.editSearch.apply {
            addTextChangedListener(TextChangedWatcher onTextChanged@{ text ->
                searchJob?.cancel() // 🔥 Cancel previous search before starting new one

                // Skips work when the text equals the last query, e.g. when the field is filled
                // with text that was already searched.
                if (viewModel.lastQuery == text.toString()) return@onTextChanged

                // Tied to the view's lifecycle scope, so a pending search is dropped when the view
                // goes away.
                searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // Each keystroke restarts the 800 ms window. Typing "cat" quickly therefore
                    // sends a single query, 800 ms after the "t".
                    delay(800L) // Wait 800ms (debounce)

                    // Clearing also sets lastResponse to null, so the next showSearchResults takes
                    // the branch that adds every section.
                    clearSearchResults() // ✅ Clear previous results first

                    viewModel.updateQuery(text.toString())
                }
            })

            // The keyboard's search action skips the debounce and queries at once.
            setOnEditorActionListener(EditorSearchListener(this) { text ->
                searchJob?.cancel()
                clearSearchResults() // ✅ Clear old results immediately
                viewModel.updateQuery(text)
                hideKeyboard(this@SearchFragment)
            })
        }

        binding.layoutEmpty.textTitle.text = getString(R.string.no_result)
        binding.layoutEmpty.textMessage.text = getString(R.string.search_no_result_message)
        binding.layoutEmpty.imageIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.vector_search_filled
            )
        )

        binding.layoutError.buttonRetry.setOnClickListener {
            viewModel.retry()
        }
    }

    override fun getNoAccessImageUrl() = castState.configs()?.no_access_img

    override fun onLessonClick(lesson: Lesson) {
        // A lesson with no action is ignored completely, including its analytics event.
        val link = lesson.action ?: return
        lesson.id?.let {
            viewModel.trackEvent(AnalyticsEvent("lesson", it.toString()))
        }
        getParentMainFragment()?.handleAction(link, lesson = lesson)
    }

    override fun onProductClick(product: Product) {
        product.id?.let {
            viewModel.trackEvent(AnalyticsEvent("product", it.toString()))
        }
        // The Z-axis exit and reenter transitions are set just before opening product detail. The
        // Y-axis enter and return transitions from onCreate are left as they are.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
            duration = 300L
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
            duration = 300L
        }
        navController.openContent(ProductDirection(product, null))
    }

    private fun restoreScrollPositions() {
        if (::concatAdapter.isInitialized) {
            concatAdapter.adapters.apply {
                forEach {
                    @Suppress("DEPRECATION")
                    if (it is HomeCategoryAdapter) {
                        // Bundle.getInt returns 0 when no key was saved, so a section with no
                        // stored offset starts at 0.
                        it.scrollOffset = viewModel.scrollStateBundle.getInt(
                            if (it.itemCount == defaultIndex)
                                "horizontal.wrapper.adapter.key_scroll_x"
                            else "horizontal.wrapper.adapter.key_scroll_x_${it.getItemId(defaultIndex)}"
                        )
                    }
                }
            }
        }
    }

    private fun showSearchResults(response: SearchResponse?) {
        response ?: return
        val width = getScreenWidth(requireActivity())
        val emptyState = binding.layoutEmpty
        emptyState.root.visibility = if (response.isEmpty) View.VISIBLE else View.GONE

        // The == check uses the lists' equals, so the result depends on how the category type
        // defines equality.
        if (
            response.categories == viewModel.lastResponse?.categories &&
            concatAdapter.itemCount > defaultIndex
        ) {
            restoreScrollPositions()
            return
        }

        // An adapter that already has items is compared with the new response. An empty one is
        // simply filled.
        when (concatAdapter.itemCount != defaultIndex) {
            true -> {
                // toList copies the adapters because removeAdapter changes concatAdapter.adapters
                // during the loop.
                concatAdapter.adapters.toList().forEachIndexed { index, item ->
                    val catId = when (item) {
                        is HomeCategoryAdapter -> {
                            // The section's category id is the id of its first item. An empty
                            // section or a null id gives -1, which matches no category unless one
                            // has id -1.
                            if (item.itemCount != defaultIndex) item.currentList[defaultIndex].id ?: -1 else -1
                        }

                        else -> {
                            when (item) {
                                is CategoryListAdapter -> if (item.itemCount != defaultIndex) item.currentList[defaultIndex].id ?: -1 else -1
                                else -> -1
                            }
                        }
                    }
                    // A section whose category is still in the response is resubmitted with the
                    // new category object. Otherwise it is removed.
                    val filter = response.categories.firstOrNull { it.id == catId }
                    when (filter) {
                        null -> {
                            concatAdapter.removeAdapter(item)
                        }

                        else -> {
                            when (item) {
                                is HomeCategoryAdapter -> item.submitList(listOf(filter))
                                else -> if (item is CategoryListAdapter) item.submitList(listOf(filter))
                            }
                        }
                    }
                }

                // New sections are found by comparing with lastResponse, not with what the adapter
                // holds. The position passed is index * 2, so the third category (index 2) is
                // added at 4.
                response.categories.forEachIndexed { index, category ->
                    val filter = viewModel.lastResponse?.categories?.firstOrNull {
                        it.id == category.id
                    }
                    when (filter) {
                        null -> {
                            concatAdapter.addCategorySection(
                                width,
                                category,
                                this@SearchFragment,
                                this@SearchFragment,
                                index * 2
                            )
                        }

                        else -> Unit
                    }
                }
            }

            else -> {
                // With nothing shown, every category is added in response order at position index
                // * 2.
                response.categories.forEachIndexed { index, category ->
                    concatAdapter.addCategorySection(
                        width,
                        category,
                        this@SearchFragment,
                        this@SearchFragment,
                        index * 2
                    )
                }
            }
        }
        // Stored only after drawing, so the next call compares against this response. It is also
        // saved under "state.search".
        viewModel.apply {
            lastResponse = response
            stateSaver.save(response, "state.search")
        }
    }

    private fun clearSearchResults() {
        // Runs only when the adapter holds items. Otherwise lastResponse and the saved state are
        // left as they were.
        concatAdapter.takeIf { it.itemCount != 0 }?.let { adapter ->
            adapter.adapters.toList().forEach { adapterItem ->
                adapter.removeAdapter(adapterItem)
            }
            viewModel.lastResponse = null
            viewModel.stateSaver.save(null, "state.search")
        }
    }

    companion object {
        /**
         * Used both as the first-item position and as the item count that means "empty".
         */
        const val defaultIndex = 0
    }

}
