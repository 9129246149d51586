package com.garreno.app.ui.cast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garreno.app.R
import theme.appFontFamily

// The cast method chooser. The first commit has it only as decompiled Compose code
// (ChooseCastMethodScreenKt.java and the restart lambdas around it: javac cannot compile calls on
// Compose's compiler-internal members), so it is written here from what those files draw.

/**
 * Top bar with the title and a back button over the description and the options: the Chromecast
 * route button (only when the feature is on) and the smart TV option (cast by key).
 */
@Composable
fun ChooseCastMethodScreen(
    onSelectCasting: (CastMethod) -> Unit,
    isCastEnabled: LiveData<Boolean>,
    isChromecastFeatureEnabled: Boolean,
    helpAction: () -> Unit,
) {
    val castEnabled = observe(isCastEnabled)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(R.string.choose_cast_method_title), color = colorResource(R.color.text_title),
                        fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, maxLines = 1
                    )
                },
                navigationIcon = {
                    IconButton(onClick = helpAction) { Icon(painterResource(R.drawable.btn_back), null, tint = Color.Unspecified) }
                },
                backgroundColor = colorResource(R.color.background),
                elevation = 0.dp
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().background(colorResource(R.color.background)).padding(padding)) {
            Column(Modifier.fillMaxWidth().align(Alignment.TopCenter).padding(top = 20.dp).verticalScroll(rememberScrollState())) {
                Text(
                    stringResource(R.string.choose_cast_method_description), Modifier.fillMaxWidth().padding(start = 48.dp, end = 48.dp),
                    color = colorResource(R.color.text_default), fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily,
                    textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 3
                )
                Row(Modifier.padding(top = 36.dp).align(Alignment.CenterHorizontally)) {
                    if (isChromecastFeatureEnabled) MediaRouteButtonOption(stringResource(R.string.chromecast), castEnabled)
                    CastOption(R.drawable.ic_smart_tv, stringResource(R.string.smart_tv), remember(onSelectCasting) { SmartTvSelectWrapper(onSelectCasting) })
                }
            }
        }
    }
}

/** The Cast framework's route button (an Android view) with its caption. */
@Composable
fun MediaRouteButtonOption(label: String, state: State<Boolean>) {
    val context = LocalContext.current
    Column(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The ripple runs while the state says a Cast session is connected.
        val rippleState = remember { mutableStateOf(state) }
        AndroidView(factory = MediaRouteButtonFactory(context), modifier = Modifier.size(79.dp), update = RippleVisibilityHandler(rippleState))
        Text(label, Modifier.padding(top = 10.dp), color = colorResource(R.color.text_default), fontSize = 13.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center)
    }
}

/** An icon option with its caption; a tap calls onClick. */
@Composable
fun CastOption(iconRes: Int, label: String, onClick: () -> Unit) {
    Column(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 24.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(iconRes), null, Modifier.size(79.dp))
        Text(label, Modifier.padding(top = 10.dp), color = colorResource(R.color.text_default), fontSize = 13.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center)
    }
}

/** The live data's value as Compose state, observed while this composition holds it. */
@Composable
private fun observe(data: LiveData<Boolean>): State<Boolean> {
    val state = remember(data) { mutableStateOf(data.value ?: false) }
    DisposableEffect(data) {
        val observer = Observer<Boolean> { state.value = it ?: false }
        data.observeForever(observer)
        onDispose { data.removeObserver(observer) }
    }
    return state
}
