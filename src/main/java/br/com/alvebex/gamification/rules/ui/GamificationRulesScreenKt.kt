/*
 * Shows the gamification rules screen in Compose. It gets a rules view model from Koin, collects
 * that view model's state flow, and draws one of three things: a loading view, the rules content,
 * or an error toast. The content sits in a scaffold whose back button pops the navigation stack.
 * Below the bar come an optional alert row, a fixed description row and the rules list built from
 * the response. The data request starts from a launched effect at the end of the composable, so
 * the first frame shows whatever state the view model starts with.
 */
package br.com.alvebex.gamification.rules.ui

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.ui.views.loadingView
import br.com.alvebex.gamification.rules.ui.views.RulesList
import br.com.alvebex.gamification.rules.viewModel.GamificationRulesViewModel
import org.koin.androidx.compose.koinViewModel
import theme.appFontFamily
import com.garreno.app.R

/**
 * The navigation controller is used only by the back button. If the caller passes nothing, a new
 * controller is remembered in this composition.
 */
@Composable
fun GamificationRulesScreen(navController: NavHostController = rememberNavController()) {
  // koinViewModel resolves the view model from the current ViewModelStoreOwner, so recompositions
  // keep using the same instance.
  val viewModel: GamificationRulesViewModel = koinViewModel()
  // collectAsState recomposes this function on each emission, and the by delegate reads the latest
  // value.
  val state by viewModel.state.collectAsState()
  // Loading is checked first. While it is true, only the loader is drawn, with no bar, content or
  // error toast.
  if (state.isLoading) {
    loadingView()
  } else {
    // The 32dp top padding is applied outside the scaffold, so the top bar also starts 32dp down.
    Scaffold(
        modifier = Modifier.padding(top = 32.dp),
        topBar = {
          TopAppBar(
              title = {
                Text(
                    text = stringResource(R.string.gamification_rules_title),
                    color = colorResource(R.color.text_primary),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    maxLines = 1,
                )
              },
              navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                  // Color.Unspecified leaves the drawable's own colours untinted instead of
                  // applying the content colour.
                  Icon(
                      painter = painterResource(R.drawable.ic_chevron_left),
                      contentDescription = null,
                      tint = Color.Unspecified,
                  )
                }
              },
              backgroundColor = colorResource(R.color.background),
              elevation = 0.dp,
          )
        },
        content = { padding ->
          if (state.showContent) {
            // showContent is tested before showError, so if both are true only the content
            // appears. If neither is true, the body under the bar stays empty.
            Box(
                modifier =
                    Modifier.fillMaxSize()
                        .background(colorResource(R.color.background))
                        .padding(padding)
            ) {
              // The column scrolls vertically, so a long rules list stays reachable below the
              // fixed top bar.
              Column(
                  modifier =
                      Modifier.fillMaxWidth()
                          .wrapContentHeight()
                          .align(Alignment.TopCenter)
                          .verticalScroll(rememberScrollState()),
                  horizontalAlignment = Alignment.Start,
              ) {
                // Optional alert shown above the rules description
                val userAlert = state.response?.userAlert
                // isNullOrEmpty covers three cases: a missing response, a null alert and an empty
                // string. In all three, both the alert row and its spacer are skipped. Because
                // userAlert is a local val, it is smart cast to String for the Text below.
                if (!userAlert.isNullOrEmpty()) {
                  Spacer(modifier = Modifier.height(24.dp))
                  Row(
                      modifier =
                          Modifier.wrapContentSize()
                              .align(Alignment.Start)
                              .padding(horizontal = 20.dp),
                      verticalAlignment = Alignment.CenterVertically,
                  ) {
                    // ContentScale.None draws the icon at its own size without scaling it to the
                    // wrapped bounds.
                    Image(
                        painter = painterResource(R.drawable.ic_alert),
                        contentDescription = null,
                        modifier = Modifier.wrapContentSize().align(Alignment.Top),
                        contentScale = ContentScale.None,
                    )
                    // This 8dp spacer is the only gap between the alert icon and its text.
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = userAlert,
                        modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                        color = colorResource(R.color.text_secondary),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        overflow = TextOverflow.Ellipsis,
                    )
                  }
                }
                // This spacer is always present. Without an alert, the description starts 24dp
                // below the bar; with one, the description sits 24dp below the alert row.
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                  Image(
                      painter = painterResource(R.drawable.ic_rules),
                      contentDescription = null,
                      modifier = Modifier.wrapContentSize().align(Alignment.Top),
                      contentScale = ContentScale.None,
                  )
                  // Text longer than two lines is cut off with an ellipsis. Turning off font
                  // padding lets the first line line up with the top of the rules icon.
                  Text(
                      text = stringResource(R.string.gamification_rules_desc),
                      modifier = Modifier.wrapContentSize().padding(start = 10.dp),
                      color = colorResource(R.color.primary_color),
                      fontSize = 14.sp,
                      fontWeight = FontWeight.Normal,
                      fontFamily = appFontFamily,
                      textAlign = TextAlign.Start,
                      overflow = TextOverflow.Ellipsis,
                      maxLines = 2,
                      style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                  )
                }
                // The 32dp gap separates the description from the list. The list's 72dp bottom
                // padding keeps its last item clear of the screen edge when scrolled to the end.
                Spacer(modifier = Modifier.height(32.dp))
                // rules is null whenever the response is null, so RulesList receives a nullable
                // list.
                RulesList(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 72.dp),
                    rules = state.response?.rules,
                )
              }
            }
          } else if (state.showError) {
            // The toast runs in an effect, so it shows once each time this branch enters
            // composition rather than on every recomposition.
            val context = LocalContext.current
            // stringResource is composable, so the message is read here during composition; the
            // effect's coroutine below cannot call it.
            val message = stringResource(R.string.break_try_again)
            LaunchedEffect(key1 = Unit) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
          }
        },
    )
  }
  // This effect sits outside every branch, so switching between loader, content and error does not
  // cancel it or start it again. Keyed on Unit, it requests the rules once each time this screen
  // enters composition.
  LaunchedEffect(key1 = Unit) { viewModel.getGamificationRules() }
}
