package com.garreno.app.ui.stories.preview

import androidx.media3.common.Player

/**
 * The story preview player's listener (missing from the first commit): the preview reacts to no
 * player event, so every callback keeps Player.Listener's empty default.
 */
class NoOpPlayerListener : Player.Listener
