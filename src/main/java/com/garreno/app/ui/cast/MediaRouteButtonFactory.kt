/*
 * Builds the Cast button view. It inflates a layout resource and finds the MediaRouteButton inside
 * it. The button is passed to CastButtonFactory for setup, and then the whole inflated view is
 * returned.
 */
package com.garreno.app.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

internal class MediaRouteButtonFactory(private val context: Context) : (Context) -> View {
  override fun invoke(it: Context): View {
    // Both inflation and button setup use the context given to the constructor, not the context
    // passed to invoke.
    val view: View = LayoutInflater.from(context).inflate(2131558441, null as ViewGroup?, false)
    // The cast throws if the layout has no view with this id, or if that view is not a
    // MediaRouteButton.
    val button = view.findViewById<View>(2131362050) as MediaRouteButton

    CastButtonFactory.setUpMediaRouteButton(context, button)
    return view
  }
}
