/*
 * One user in a RankingResponse's ranking list or podium; every field is nullable and defaults to
 * null.
 */
package com.garreno.app.domain.ranking.model

data class RankingUser(
    var id: Int? = null,
    var name: String? = null,
    var image: String? = null,
    var level: String? = null,
    var level_image: String? = null,
    var position: Int? = null,
    var score: Int? = null,
    var score_str: String? = null,
    var loggedUser: Boolean? = null
)
