/*
 * Builds the plain View that keeps the screen on for as long as it is shown in the window.
 */
package br.com.alvebex.stories

import android.view.View

internal object KeepScreenOnFactory : Function1<android.content.Context, android.view.View> {
    override fun invoke(ctx: android.content.Context): android.view.View {
        val view = View(ctx)
        view.keepScreenOn = true
        return view
    }
}
