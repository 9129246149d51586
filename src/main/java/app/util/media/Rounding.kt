@file:JvmName("Rounding")

package app.util.media

/** roundDownToTen as an extension: 37 gives 30, 96 gives 100. */
fun Int.roundDownToTen(): Int = roundDownToTen(this)
