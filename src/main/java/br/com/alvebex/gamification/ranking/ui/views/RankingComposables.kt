/*
 * Draws the ranking screen as Compose views: a loading spinner, a header, a three-place podium and
 * the list of ranked rows. RankingHeader reads the response's title and description. RankingPodium
 * takes the top three and hands each present user to RankingPodiumItem. rankingList hands each
 * non-null user to rankingListItem together with one shared score label. No state is held here;
 * every value comes from the arguments and from colour, string and drawable resources, and null
 * text fields show as empty text through orEmpty.
 */
package br.com.alvebex.gamification.ranking.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.garreno.app.R
import com.garreno.app.domain.ranking.model.RankingResponse
import com.garreno.app.domain.ranking.model.RankingUser
import theme.appFontFamily

// The ranking screen's views. The first commit has them only as decompiled Compose code
// (RankingHeaderKt, RankingPodiumKt, RankingViewsKt: javac cannot compile calls on Compose's
// compiler-internal members), so they are written here from what those files draw.

/** A 42dp progress indicator centred in the available space. */
@Composable
fun loadingView() {
    // fillMaxSize makes the box take all the space it is offered, so Center puts the indicator in
    // the middle of that space rather than at its top left.
    Box(Modifier.fillMaxSize()) {
        CircularProgressIndicator(Modifier.size(42.dp).align(Alignment.Center), color = colorResource(R.color.primary))
    }
}

/** Back button and rules link over the ranking's title, description and the info line. */
@Composable
fun RankingHeader(response: RankingResponse, navController: NavController, onBackClick: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 44.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The click handlers are objects built from onBackClick and navController; what back
            // and the rules link then do is decided by those objects.
            Image(painterResource(R.drawable.btn_back), null, Modifier.size(24.dp).clickable(onClick = RankingHeaderOnClick(onBackClick)))
            // The weighted spacer takes all leftover width, which pushes the rules link to the
            // right edge opposite the back button.
            Spacer(Modifier.weight(1f))
            Text(
                stringResource(R.string.ranking_rules_link), Modifier.clickable(onClick = RankingHeaderOpenRules(navController)),
                color = colorResource(R.color.text_link), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily
            )
        }
        // A null title shows as empty text, and a long title is cut to two lines ending in an
        // ellipsis.
        Text(
            response.title.orEmpty(), Modifier.fillMaxWidth().padding(start = 8.dp, top = 24.dp, end = 8.dp),
            color = colorResource(R.color.text_link), fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily,
            textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis
        )
        // Unlike the title, the description has no line limit, so it wraps to its full length.
        Text(
            response.description.orEmpty(), Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            color = colorResource(R.color.text_caption), fontSize = 14.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center
        )
        // align works here because this Row is a child of the Column. The tip icon and info text
        // are centred together as one group.
        Row(Modifier.align(Alignment.CenterHorizontally).padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_tip), null)
            Text(
                stringResource(R.string.ranking_info), Modifier.padding(start = 4.dp),
                color = colorResource(R.color.text_link), fontSize = 12.sp, fontFamily = appFontFamily
            )
        }
    }
}

/** Second, first and third place side by side; an empty place leaves no gap. */
@Composable
fun RankingPodium(topThree: RankingResponse.TopThree) {
    // Bottom alignment lines up the places along their lower edge, so columns of different
    // heights, such as first place with its larger number, rise to different heights.
    Row(Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.Bottom) {
        // Places are listed as 2, 1, 3 so the winner sits in the middle. Each present user gets
        // weight 1: with all three present each takes a third of the width, and with one missing
        // the other two take half each.
        for ((user, position) in listOf(topThree.position2 to 2, topThree.position1 to 1, topThree.position3 to 3)) {
            if (user != null) RankingPodiumItem(Modifier.weight(1f), user, position)
        }
    }
}

/** One podium place: medal position, name, optional level and score. */
@Composable
fun RankingPodiumItem(modifier: Modifier, user: RankingUser, position: Int) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(position.toString(), color = colorResource(R.color.ranking_logged_user), fontSize = if (position == 1) 28.sp else 22.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
        Text(user.name.orEmpty(), color = colorResource(R.color.text_link), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // The level line is left out, not drawn empty, when level is null or empty, so that column
        // is one line shorter.
        if (!user.level.isNullOrEmpty()) Text(user.level.orEmpty(), color = colorResource(R.color.text_caption), fontSize = 12.sp, fontFamily = appFontFamily)
        Text(user.score_str.orEmpty(), color = colorResource(R.color.text_link), fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
    }
}

/** The ranking rows, 10dp apart. */
@Composable
fun rankingList(modifier: Modifier, ranking: ArrayList<RankingUser?>, scoreLabel: String) {
    // spacedBy puts the 10dp only between rows, not before the first row or after the last.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Null entries are skipped without a gap. The number shown in each row comes from
        // user.position, not from the list index, so skipped entries do not renumber the rest.
        for (user in ranking) if (user != null) rankingListItem(user, scoreLabel)
    }
}

/**
 * One rounded row: position, name and optional level (58% of the rest), score and scoreLabel
 * (42%). The logged user's row is outlined and its position and score take the highlight colour.
 */
@Composable
fun rankingListItem(user: RankingUser, scoreLabel: String) {
    // loggedUser is a nullable Boolean; comparing it with true treats null the same as false.
    val isLoggedUser = user.loggedUser == true
    val shape = RoundedCornerShape(10.dp)
    val highlight = colorResource(if (isLoggedUser) R.color.ranking_logged_user else R.color.text_link)
    // Background and border are drawn over the row's full size, and the padding set after them
    // only insets the content, so the outline hugs the rounded edge.
    Row(
        Modifier.fillMaxWidth().background(colorResource(R.color.background_ranking_item), shape)
            .border(if (isLoggedUser) 1.dp else 0.dp, colorResource(if (isLoggedUser) R.color.ranking_logged_user else R.color.gray_light), shape)
            .padding(horizontal = 6.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 36dp width keeps the names lined up whether the position has one digit or three.
        Text(user.position.toString(), Modifier.width(36.dp), color = highlight, fontSize = 14.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 1)
        // The weights split only the width left after the 36dp position and the 12dp of row
        // padding. A 336dp row leaves 288dp, which gives about 167dp here and 121dp to the score
        // column, each before its own start padding.
        Column(Modifier.weight(0.58f).padding(start = 10.dp)) {
            Text(user.name.orEmpty(), color = colorResource(R.color.text_link), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (!user.level.isNullOrEmpty()) Text(user.level.orEmpty(), Modifier.padding(top = 1.dp), color = colorResource(R.color.text_caption), fontSize = 12.sp, fontFamily = appFontFamily)
        }
        Column(Modifier.weight(0.42f).padding(start = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(user.score_str.orEmpty(), color = highlight, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 2)
            Text(scoreLabel, Modifier.padding(top = 1.dp), color = colorResource(R.color.text_caption), fontSize = 12.sp, fontFamily = appFontFamily, textAlign = TextAlign.Center, maxLines = 2)
        }
    }
}
