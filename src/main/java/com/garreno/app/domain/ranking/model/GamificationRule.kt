/*
 * Plain data holder for one gamification rule; every field is nullable and defaults to null.
 */
package com.garreno.app.domain.ranking.model

data class GamificationRule(
    var title: String? = null,
    var description: String? = null,
    var score: Int? = null,
    var name: String? = null,
    var scoreLabel: String? = null,
    var timeRateInMin: Int? = null
)
