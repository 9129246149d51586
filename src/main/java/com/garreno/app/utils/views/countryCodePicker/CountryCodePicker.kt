package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** A country of the picker: dial code, region, language sent with the phone, accepted lengths. */
class PickerCountry(val dialCode: String, val region: String, val language: String, val lengths: IntRange)

val pickerCountries = listOf(
    PickerCountry("+55", "BR", "pt", 10..11),
    PickerCountry("+351", "PT", "pt", 9..9),
    PickerCountry("+1", "US", "en", 10..10),
    PickerCountry("+34", "ES", "es", 9..9),
    PickerCountry("+54", "AR", "es", 10..10),
    PickerCountry("+44", "GB", "en", 10..10),
)

/**
 * Phone input with a country code picker. The country starts from the device's region (Brazil
 * when it is not in the list). Each change reports (dial code, phone digits, language, valid):
 * an empty phone is valid (the phone is optional), otherwise its length must suit the country.
 */
@Composable
fun CountryCodePickerView(onValueChange: (String, String, String, Boolean) -> Unit) {
    val region = LocalContext.current.resources.configuration.locales[0].country
    CountryCodePickerView(defaultCode = "", defaultCountry = region, phoneNumber = "", onPhoneChange = onValueChange)
}
