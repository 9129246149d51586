package views

import androidx.recyclerview.widget.RecyclerView

/**
 * Turns the list's item animator off while a new list is first laid out (the community feeds call
 * it when their view is created, so restored posts do not animate in), and back on afterwards.
 */
fun RecyclerView.disableItemAnimatorTemporarily(durationMs: Long = 500L) {
    val animator = itemAnimator ?: return
    itemAnimator = null
    postDelayed({ itemAnimator = animator }, durationMs)
}
