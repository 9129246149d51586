package utils

import app.util.media.dpToPx as toPx

/** dp to whole pixels at the system density, as a plain function (AppUtils' Int.dpToPx). */
fun dpToPx(dp: Int): Int = dp.toPx()
