/*
 * Sets up the gamification feature: it adds the ranking and rules Koin modules to the running Koin
 * application, lets the window lay out without screen limits, then sets a Compose UI with a
 * two-route navigation graph. The "ranking" route is the start destination. Both screens share one
 * NavController, so each can navigate between the two routes. The modules are loaded before
 * setContent so their definitions already exist when the first composition asks Koin for anything.
 */
package br.com.alvebex.gamification

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import br.com.alvebex.gamification.ranking.di.rankingModule
import br.com.alvebex.gamification.ranking.di.rankingViewModelModule
import br.com.alvebex.gamification.ranking.ui.RankingScreen
import br.com.alvebex.gamification.ranking.ui.theme.RankingTheme
import br.com.alvebex.gamification.rules.di.GamificationRulesDiModule.gamificationRulesModule
import br.com.alvebex.gamification.rules.di.GamificationRulesDiModule.gamificationRulesViewModelModule
import br.com.alvebex.gamification.rules.ui.GamificationRulesScreen
import org.koin.compose.KoinContext
import org.koin.core.context.loadKoinModules

class GamificationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Carregar os módulos de gamificação no Koin já iniciado
        loadKoinModules(
            listOf(
                // Ranking modules
                rankingModule,
                rankingViewModelModule,
                // Gamification Rules modules
                gamificationRulesModule,
                gamificationRulesViewModelModule
            )
        )

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past screen bounds. Passing the same value
        // as the mask changes only this flag and leaves the other window flags untouched.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // KoinContext makes the current Koin instance available to the composables inside this
        // block.
        setContent { KoinContext {
            RankingTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = colorResource(id = 2131099700)
                ) {
                    // The controller is remembered, so it survives recompositions, and both
                    // destinations receive it.
                    val navController = rememberNavController()

                    NavHost(
                        navController = navController,
                        startDestination = "ranking"
                    ) {
                        // These route strings must match exactly the ones passed to navigate, or
                        // navigation to them fails.
                        composable("ranking") {
                            RankingScreen(
                                navController = navController,
                                onFinishListener = { finish() } // Voltar fecha a Activity
                            )
                        }
                        composable("rules") {
                            GamificationRulesScreen(navController = navController)
                        }
                    }
                }
            }
        } }
    }
}
