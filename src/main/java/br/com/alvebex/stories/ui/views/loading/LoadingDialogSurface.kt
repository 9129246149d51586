/*
 * Draws the loading dialog's card: a rounded surface with 4.dp elevation holding a primary-colored
 * spinner above a bold white message, both centred in one column. The instance is itself a
 * ComposableLambda, so it can be handed wherever a composable lambda is expected and invoked
 * there; the typealias at the end of the file defines that type.
 */
package br.com.alvebex.stories.ui.views.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.alvebex.stories.R
import theme.appFontFamily

/**
 * Parameter order differs from LoadingDialogRestart, with cornerRadius first and message last;
 * swapping Dp arguments here is not caught by types.
 */
internal class LoadingDialogSurface(
    private val cornerRadius: Dp,
    private val startPadding: Dp,
    private val topPadding: Dp,
    private val endPadding: Dp,
    private val bottomPadding: Dp,
    private val spacing: Dp,
    private val message: String
) : ComposableLambda {

    @Composable
    override fun invoke() {
        Surface(shape = RoundedCornerShape(cornerRadius), elevation = 4.dp) {
            // Padding covers start, top and end only; the space below comes from the message's
            // bottom padding.
            Column(
                modifier = Modifier.padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // bottomPadding sets the spinner's width and height, not padding: 48.dp gives a 48
                // by 48 dp indicator.
                CircularProgressIndicator(
                    modifier = Modifier.size(bottomPadding),
                    color = colorResource(R.color.primary)
                )
                // Fixed gap between spinner and message, independent of spacing.
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    modifier = Modifier.padding(bottom = spacing),
                    text = message,
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily
                    )
                )
            }
        }
    }
}

typealias ComposableLambda = @Composable () -> Unit
