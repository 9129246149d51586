package com.garreno.app.domain.ranking.model

/**
 * The rules that give points, with an optional notice for the user.
 */
data class GamificationRulesResponse(
    var userAlert: String? = null,
    var rules: ArrayList<GamificationRule>? = null
)
