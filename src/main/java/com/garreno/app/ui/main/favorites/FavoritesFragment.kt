/*
 * Lists the user's favourite lessons in a RecyclerView and switches three panels by load status:
 * bottomPanel while loading, topPanel on error, and the header as an empty state when a successful
 * list is null or empty. Loading starts when the view model's Boolean trigger is set to true on
 * view creation, and the topPanel button sets it again to retry. The fragment serves as the
 * adapter's FavoritesListener, and the removal result is observed with an empty body.
 */
package com.garreno.app.ui.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import com.garreno.app.R
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.DownloadsFragmentBinding
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.transition.MaterialSharedAxis
import lessons.FavoritesListener
import lessons.LessonAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils

class FavoritesFragment : BaseFragment(), FavoritesListener {
  val viewModel: FavoritesViewModel by viewModel()

  val adapter: LessonAdapter = LessonAdapter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Enter slides along the Y axis forward and return slides backward, each lasting 300 ms.
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
      duration = 300L
    }
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
      duration = 300L
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = DownloadsFragmentBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar(requireBinding().appBar.toolbar, getString(R.string.favourites_title))

    requireBinding().header.subtitle.text = getString(R.string.favourites_empty_subtitle)
    requireBinding().header.title.text = getString(R.string.favourites_empty_title)
    requireBinding().header.icon.setImageResource(R.drawable.ic_favourites)

    // The same 120 dp bottom padding, converted to pixels, goes on the bottom panel, the header
    // and the top panel.
    requireBinding().bottomPanel.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))

    requireBinding().header.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))
    requireBinding().topPanel.root.setPadding(0, 0, 0, AppUtils.dpToPx(120))
    requireBinding().recyclerView.adapter = adapter
    requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()

    // Each status leaves exactly one of the three panels able to show, so the loading, error and
    // empty states never overlap.
    viewModel.responseFavoritesLessons.observe(viewLifecycleOwner) {
      when (it.status) {
        Status.SUCCESS -> {
          requireBinding().bottomPanel.root.isVisible = false
          requireBinding().topPanel.root.isVisible = false

          adapter.submitList(it.data)

          // Both a null list and an empty list show the empty header; submitList(null) clears the
          // adapter.
          requireBinding().header.root.isVisible = it.data.isNullOrEmpty()
        }
        Status.ERROR -> {
          requireBinding().bottomPanel.root.isVisible = false
          requireBinding().topPanel.root.isVisible = true
          requireBinding().header.root.isVisible = false
        }
        Status.LOADING -> {
          requireBinding().bottomPanel.root.isVisible = true
          requireBinding().topPanel.root.isVisible = false
          requireBinding().header.root.isVisible = false
        }
      }
    }

    // An observer with no body still keeps this LiveData active for as long as the view lives.
    viewModel.responseRemoveFavorite.observe(viewLifecycleOwner) { }

    (requireBinding().topPanel.button as MaterialButton).setOnClickListener {
      // LiveData dispatches every setValue, so setting true again re-emits the trigger even when
      // its value is already true.
      viewModel.responseFavoritesLessonsMutable.value = true
    }

    viewModel.responseFavoritesLessonsMutable.value = true
  }

  override fun onDestroyView() {
    // The adapter field outlives the view, so detaching it here drops the RecyclerView's hold on
    // it before the view is destroyed.
    requireBinding().recyclerView.adapter = null
    super.onDestroyView()
  }

  fun requireBinding(): DownloadsFragmentBinding = _binding as DownloadsFragmentBinding

  companion object
}
