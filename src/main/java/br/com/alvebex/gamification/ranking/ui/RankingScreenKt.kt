/*
 * Shows a ranking screen driven by a RankingViewModel obtained from Koin, whose uiState flow is
 * collected as Compose state so each new value recomposes the screen. The flow of control is
 * one-way: an effect at the end asks the view model to load the ranking, and the resulting state
 * picks one of three branches, a loading view, the ranking content, or an error toast followed by
 * onFinishListener. The content stacks a header, an optional alert row, an optional podium and an
 * optional list, each drawn only when its part of the ranking is present.
 */
package br.com.alvebex.gamification.ranking.ui

import android.widget.Toast
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.ui.views.RankingHeader
import br.com.alvebex.gamification.ranking.ui.views.RankingPodium
import br.com.alvebex.gamification.ranking.ui.views.loadingView
import br.com.alvebex.gamification.ranking.ui.views.rankingList
import br.com.alvebex.gamification.ranking.viewmodel.RankingViewModel
import org.koin.androidx.compose.koinViewModel
import theme.appFontFamily
import com.garreno.app.R

@Composable
fun RankingScreen(
    navController: NavController = rememberNavController(),
    onFinishListener: () -> Unit
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions get
    // the same view model and its state.
    val viewModel = koinViewModel<RankingViewModel>()
    // Reading state through the delegate subscribes this composable, so every flow emission
    // triggers recomposition.
    val state by viewModel.uiState.collectAsState()

    // Branches are tested in order, so isLoading wins when several flags are true; if none is true
    // nothing is drawn.
    when {
        state.isLoading -> {
            loadingView()
        }
        state.hasData -> {
            Box(Modifier.fillMaxSize()) {
                // Padding comes after verticalScroll in the chain, so the 42dp bottom gap is part
                // of the scrolled content.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopCenter)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 42.dp)
                ) {
                    // If hasData is true but ranking is null, the column renders empty.
                    state.ranking?.let { ranking ->
                        RankingHeader(ranking, navController, onFinishListener)
                        // The alert row appears only when hasUserMessage is true, and orEmpty
                        // turns a null userAlert into empty text.
                        if (ranking.hasUserMessage()) {
                            Spacer(modifier = Modifier.height(32.dp))
                            Row(
                                Modifier
                                    .wrapContentSize()
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A null content description marks the icon as decorative, and
                                // ContentScale.None draws it at its intrinsic size.
                                Image(
                                    painterResource(id = R.drawable.ic_advice),
                                    null,
                                    modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                                    contentScale = ContentScale.None
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // Long alerts are cut to two lines ending in an ellipsis.
                                Text(
                                    text = ranking.userAlert.orEmpty(),
                                    modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                                    color = colorResource(id = R.color.warning_text),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        // The podium is skipped entirely, with no placeholder, when topThree is
                        // null or fails isValidPodium.
                        ranking.topThree?.takeIf { it.isValidPodium() }?.let { podium ->
                            RankingPodium(podium)
                        }
                        // A null scoreLabel is passed to the list as an empty string.
                        ranking.ranking?.let { items ->
                            rankingList(
                                modifier = Modifier.padding(
                                    start = 8.dp, top = 32.dp, end = 8.dp, bottom = 24.dp
                                ),
                                ranking = items,
                                scoreLabel = ranking.scoreLabel.orEmpty()
                            )
                        }
                    }
                }
            }
        }
        // The toast and onFinishListener run in an effect, so they fire once each time this
        // branch enters composition rather than on every recomposition.
        state.shouldFinish -> {
            // Both values are read here during composition because the LaunchedEffect block is not
            // composable and cannot call LocalContext or stringResource.
            val context = LocalContext.current
            val message = stringResource(R.string.error_message)
            LaunchedEffect(key1 = Unit) {
                Toast.makeText(
                    context,
                    message, Toast.LENGTH_SHORT
                ).show()
                onFinishListener.invoke()
            }
        }
    }

    // With a Unit key, getRanking runs once each time the screen enters composition, after the
    // first frame is committed, so that frame shows the view model's initial state.
    LaunchedEffect(key1 = Unit) {
        viewModel.getRanking()
    }
}
