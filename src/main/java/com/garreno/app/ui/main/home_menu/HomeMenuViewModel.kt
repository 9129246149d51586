package com.garreno.app.ui.main.home_menu

import androidx.lifecycle.ViewModel

/**
 * View model of the home side menu; the menu itself comes in the screen's arguments, so it holds
 * no state.
 */
class HomeMenuViewModel : ViewModel()
