package br.com.alvebex.stories

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.navArgs
import br.com.alvebex.stories.di.storiesModule
import br.com.alvebex.stories.di.storiesViewModelModule
import br.com.alvebex.stories.ui.theme.StoriesTheme
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import app.session.SessionManager2
import storiesnav.StoriesActivityArgs

class StoriesActivity : ComponentActivity() {

    private val args: StoriesActivityArgs by navArgs()

    private val configStore: SessionManager2 by inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stories modules must be loaded before setContent so that view models resolved inside
        // the content can find them.
        loadKoinModules(listOf(storiesModule, storiesViewModelModule))
        setContent {
            StoriesTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) {
                    KeepScreenOn()
                    StoriesModalBottomSheet(args.initialIndex, args.stories.toList())
                }
            }
        }

        // Flag 128 keeps the screen on while this window is visible.
        getWindow().addFlags(128)
        val storiesConfig = configStore.getConfigs()
        // Screen capture is blocked only when the config exists, asks for prevention and the
        // session does not allow recording; a null config leaves capture allowed.
        if (storiesConfig != null && storiesConfig.prevent_screen_recording == true) {
            if (!configStore.isScreenRecordingAllowed()) {
                // FLAG_SECURE keeps the window out of screenshots and screen recordings.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE,
                )
            }
        }
    }
}
