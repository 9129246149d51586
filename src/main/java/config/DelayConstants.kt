package config

/** Delays, in milliseconds, of the video players' posted tasks. */
object DelayConstants {
    /** Player controls (and the watermark) hide this long after the player is attached. */
    const val DELAY_MILLIS = 3000L

    /** After a resume, how long the web player waits for its page before checking on it. */
    const val DELAY_RESUME = 10000L

    /** How long a live page may load before the web player checks that the live is playing. */
    const val DELAY_LIVE = 10000L

    /** How long after onPageFinished the web player hides its loading layout. */
    const val DELAY_PAGE_FINISHED = 1000L
}
