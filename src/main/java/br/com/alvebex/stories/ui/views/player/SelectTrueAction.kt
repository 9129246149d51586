package br.com.alvebex.stories.ui.views.player

/**
 * Informa ao callback que a seleção deve ocorrer
 */
class SelectTrueAction(
    private val onSelected: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Always sends true, so the callback cannot tell this apart from other true selections.
     */
    override fun invoke() {
        onSelected.invoke(true)
    }
}
