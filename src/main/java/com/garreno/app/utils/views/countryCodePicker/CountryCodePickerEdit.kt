/*
 * Keeps the chosen country, the digit-only phone text and whether the menu is open in remembered
 * Compose state. It draws a button that opens a menu of pickerCountries beside a phone field.
 * After a country pick or a phone edit, it calls onPhoneChange through one shared report lambda.
 * The starting values are read only once, because remember has no keys, so later changes to the
 * parameters do not reset the state.
 */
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The phone picker of the edit-profile screen: it starts from [defaultCountry] (an ISO region, the
 * country with [defaultCode] when the region is not listed, else Brazil) and the user's
 * [phoneNumber]. Each change reports (dial code, phone digits, language, valid) as the sign-up
 * picker does.
 */
@Composable
fun CountryCodePickerView(
    defaultCode: String,
    defaultCountry: String,
    phoneNumber: String,
    onPhoneChange: (String, String, String, Boolean) -> Unit
) {
    // Lookup order is a case-insensitive region match, then the dial code, then the first entry.
    // For example, "pt" picks PT, and ("+44", "") picks GB.
    var country by remember {
        mutableStateOf(
            pickerCountries.firstOrNull { it.region.equals(defaultCountry, true) }
                ?: pickerCountries.firstOrNull { it.dialCode == defaultCode }
                ?: pickerCountries[0]
        )
    }
    // Non-digits are dropped, so "+55 (11) 9999" starts as "55119999".
    var phone by remember { mutableStateOf(phoneNumber.filter { it.isDigit() }) }
    var expanded by remember { mutableStateOf(false) }
    // This reads country and phone when it runs, so calling it just after assigning them reports
    // the new values. It never runs on first composition. For example, BR with 11 digits is in
    // 10..11 and so is valid, while US with 9 digits is not.
    val report = {
        onPhoneChange(country.dialCode, phone, country.language, phone.isEmpty() || phone.length in country.lengths)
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
        // Each edit keeps only digits, at most 15 of them, before reporting. For example, a pasted
        // "12-34" is stored as "1234".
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
