/*
 * Groups home data for Gson parsing and Parcelable passing: product categories, a main cover, a
 * list of highlights with a timer value, tags and a menu.
 */
package com.garreno.persistence.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills each property from the JSON key named in its SerializedName, so "productsByCategory"
 * lands in homeCategories; a key missing from the JSON leaves its property null.
 */
@Parcelize
data class Home (

    @SerializedName("productsByCategory")
    var homeCategories: ArrayList<HomeCategory>? = null,
    @SerializedName("main")
    var main: HomeCover? = null,
    @SerializedName("highlights")
    var highlights: ArrayList<Highlight>? = null,
    @SerializedName("highlight_timer")
    var highlight_timer: Long? = null,
    @SerializedName("tags")
    var tags: ArrayList<HomeTag>? = null,
    @SerializedName("menu")
    var menu: HomeMenu? = null
): Parcelable
