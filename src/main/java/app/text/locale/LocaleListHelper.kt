/*
 * Converts a Compose LocaleList to an android.os.LocaleList by mapping each entry to its
 * platformLocale, then either wraps it in a LocaleSpan or assigns it to a TextPaint's text
 * locales.
 */
package app.text.locale

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList
import android.text.TextPaint as PlatformTextPaint

object LocaleListHelper {
    fun toPlatformLocaleList(localeList: LocaleList): Any =
        LocaleSpan(
            android.os.LocaleList(
                *localeList.map {
                    it.platformLocale
                }.toTypedArray()
            )
        )

    fun applyTextLocales(textLocales: PlatformTextPaint, localeList: LocaleList) {
        textLocales.textLocales = android.os.LocaleList(
            *localeList.map {
                it.platformLocale
            }.toTypedArray()
        )
    }
}
