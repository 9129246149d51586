package com.garreno.app.base

import android.os.Handler
import android.os.Looper

/** BaseSongPlayerFragment's handler on [looper]; the fragment clears its pending messages on release. */
class SongPlayerHandler(
    @Suppress("UNUSED_PARAMETER") fragment: BaseSongPlayerFragment,
    looper: Looper,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Handler(looper)
