package br.com.alvebex.gamification.rules.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garreno.app.R
import com.garreno.app.domain.ranking.model.GamificationRule
import theme.appFontFamily

// The rules list. The first commit has it only as decompiled Compose code (RulesList.java: javac
// cannot compile calls on Compose's compiler-internal members), so it is written here from what
// that file draws.

/** The rules one under the other; a null list draws nothing. */
@Composable
fun RulesList(modifier: Modifier = Modifier, rules: List<GamificationRule>?) {
    if (rules == null) return
    Column(modifier) {
        for (rule in rules) RankingRuleListItem(rule)
    }
}

/**
 * One rule: name and optional time rate (58%), score and score label (42%), then a divider.
 */
@Composable
fun RankingRuleListItem(rule: GamificationRule) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(0.58f)) {
                Text(rule.name.orEmpty(), color = colorResource(R.color.text_link), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, maxLines = 2)
                if (rule.timeRateInMin != null) {
                    Text(
                        timeRateText(rule.timeRateInMin), Modifier.padding(top = 1.dp),
                        color = colorResource(R.color.text_caption), fontSize = 12.sp, fontFamily = appFontFamily, maxLines = 2
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(0.42f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(rule.score?.toString().orEmpty(), color = colorResource(R.color.text_link), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center)
                Text(rule.scoreLabel.orEmpty(), color = colorResource(R.color.text_caption), fontSize = 12.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center)
            }
        }
        Divider(color = colorResource(R.color.gray_light))
    }
}

/** "Every 45 minutes" below an hour, then hours (1.5, 2.5...) with the plural label from 120 minutes. */
@Composable
private fun timeRateText(minutes: Int?): String {
    val prefix = stringResource(R.string.rules_time_rate_prefix)
    val value = minutes ?: 0
    return when {
        value >= 120 -> "$prefix ${formatHours(value)} ${stringResource(R.string.hours)}"
        value >= 60 -> "$prefix ${formatHours(value)} ${stringResource(R.string.hour)}"
        else -> "$prefix $minutes ${stringResource(R.string.minutes)}"
    }
}

private fun formatHours(minutes: Int): String {
    val hours = Math.round(minutes / 60.0 * 10) / 10.0
    return if (hours % 1.0 == 0.0) hours.toInt().toString() else hours.toString()
}
