package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's level and score in the gamification ranking. Scores are shown as they come, so they
 * are read as text (the back end sends numbers).
 */
@Parcelize
data class UserGamification(
    var level: String? = null,
    var level_image: String? = null,
    var next_level: String? = null,
    var next_level_score: String? = null,
    var percent_to_next_level: Int? = null,
    var position_str: String? = null,
    var score: String? = null,
    var scoreLabel: String? = null,
    var score_to_next_level: String? = null
) : Parcelable
