package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.garreno.app.R

/**
 * The app's typeface for Compose screens (res/font/app_regular and app_bold).
 */
val appFontFamily = FontFamily(
    Font(R.font.app_regular, FontWeight.Normal),
    Font(R.font.app_bold, FontWeight.Bold)
)
