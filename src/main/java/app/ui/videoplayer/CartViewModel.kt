package app.ui.videoplayer

import androidx.lifecycle.ViewModel

/**
 * The web video player's view model (missing from the first commit). No caller reads any member of
 * it, so it holds none; CartViewModelDefinition builds it without arguments.
 */
class CartViewModel : ViewModel()
