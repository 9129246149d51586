package com.garreno.app.domain.ranking.model

/**
 * The gamification ranking: its header texts, the podium and the list of users.
 */
data class RankingResponse(
    var title: String? = null,
    var description: String? = null,
    var rankingImage: String? = null,
    var topThree: TopThree? = null,
    var ranking: ArrayList<RankingUser?>? = null,
    var scoreLabel: String? = null,
    var userAlert: String? = null
) {
    /** The notice about the logged user (e.g. their position) is shown only when there is one. */
    fun hasUserMessage() = !userAlert.isNullOrEmpty()

    data class TopThree(
        var position1: RankingUser? = null,
        var position2: RankingUser? = null,
        var position3: RankingUser? = null
    ) {
        /** A podium is shown only when its first place is filled. */
        fun isValidPodium() = position1 != null
    }
}
