/*
 * Function object of type (Composer, Int) -> Unit whose invoke calls LoadingView with no
 * arguments.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.runtime.Composer

internal class LoadingViewContent(
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        LoadingView()
    }
}
