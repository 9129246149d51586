package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's level and score in the gamification ranking.
 */
@Parcelize
data class UserGamification(
    var level: String? = null,
    var level_image: String? = null,
    var next_level: String? = null,
    var next_level_score: Int? = null,
    var percent_to_next_level: Int? = null,
    var position_str: String? = null,
    var score: Int? = null,
    var scoreLabel: String? = null,
    var score_to_next_level: Int? = null
) : Parcelable
