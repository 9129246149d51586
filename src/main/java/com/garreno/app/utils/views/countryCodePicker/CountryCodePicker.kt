package com.garreno.app.utils.views.countryCodePicker

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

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
    var country by remember { mutableStateOf(pickerCountries.firstOrNull { it.region.equals(region, true) } ?: pickerCountries[0]) }
    var phone by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    val report = {
        onValueChange(country.dialCode, phone, country.language, phone.isEmpty() || phone.length in country.lengths)
    }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        TextButton(onClick = { expanded = true }) { Text(country.region + " " + country.dialCode) }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            pickerCountries.forEach { c ->
                DropdownMenuItem(onClick = {
                    country = c
                    expanded = false
                    report()
                }) { Text(c.region + " " + c.dialCode) }
            }
        }
        OutlinedTextField(
            value = phone,
            onValueChange = { text ->
                phone = text.filter { it.isDigit() }.take(15)
                report()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
