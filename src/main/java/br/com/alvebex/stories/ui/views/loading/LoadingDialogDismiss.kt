package br.com.alvebex.stories.ui.views.loading

/**
 * A single shared instance serves wherever a dismiss callback is required.
 */
internal object LoadingDialogDismiss : () -> Unit {
    // The loading dialog cannot be dismissed by the user, so this does nothing.
    override fun invoke() {
    }
}
