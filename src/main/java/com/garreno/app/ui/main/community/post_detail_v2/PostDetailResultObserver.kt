/*
 * Drives the post detail screen from the result of loading the post. Loading shows the full
 * loading view only while there is no post adapter or it has no items; otherwise the loading view
 * is faded out. An error fades loading out and shows a long server-error snackbar on the loading
 * layout. Success stores the post as currentPost, wires listeners and the video player, submits a
 * copy to the post adapter, marks initialLoaded, and then fades loading out.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar
import helper.SnackbarHelper

//GET POST
class PostDetailResultObserver(
    private val fragment: PostDetailFragmentV2
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val resource = any as Resource<*>
        when (resource.status) {
            Status.LOADING -> {
                // A reload while the post is already shown has an itemCount of 1, so loading fades
                // instead of covering the content.
                if (fragment.postAdapter == null || fragment.postAdapter!!.itemCount == 0) {
                    fragment.showLoading()
                } else {
                    PostDetailFragmentV2.fadeOutLoading(fragment)
                }
            }
            Status.ERROR -> {
                PostDetailFragmentV2.fadeOutLoading(fragment)
                val snackbar = Snackbar.make(
                    fragment.binding.loadingLayout,
                    fragment.getString(R.string.server_error),
                    Snackbar.LENGTH_LONG,
                )
                SnackbarHelper.show(
                    fragment.binding.loadingLayout,
                    androidx.appcompat.R.color.material_deep_teal_200,
                    snackbar.view,
                    R.color.white,
                    snackbar
                )
            }
            Status.SUCCESS -> {
                // A null post still fades out loading, but it skips the binding and leaves
                // initialLoaded unchanged.
                fragment.currentPost = resource.data as Post?
                if (fragment.currentPost != null) {
                    fragment.setListeners(fragment.currentPost!!)
                    fragment.bindVideoPlayer(fragment.currentPost!!, false)
                    // Hands the adapter a copy, so later changes to currentPost reach the list
                    // only through another submitList call.
                    fragment.postAdapter?.submitList(listOf(fragment.currentPost?.copy()).toMutableList())
                    fragment.viewModel.initialLoaded = true
                }
                PostDetailFragmentV2.fadeOutLoading(fragment)
            }
        }
    }

}
