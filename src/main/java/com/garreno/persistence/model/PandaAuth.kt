/*
 * Holds one Authorization string, which Gson maps to the JSON key "Authorization".
 */
package com.garreno.persistence.model

import com.google.gson.annotations.SerializedName

data class PandaAuth(
    @SerializedName("Authorization") var Authorization: String
)
