package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A community post as the API sends it; property names are the JSON keys.
 */
@Parcelize
data class Post(
    var id: Int? = null,
    var type: String? = null,
    var desc: String? = null,
    var thumb: String? = null,
    var hls: String? = null,
    var video_id: String? = null,
    var video_host: String? = null,
    var video_portrait: Boolean? = null,
    var url_share: String? = null,
    var ago: String? = null,
    var appuser_id: Int? = null,
    var appuser: User? = null,
    var action: Action? = null,
    var label_can_access: String? = null,
    var call_to_action_title: String? = null,
    var call_to_action_link: String? = null,
    var likes_count: Int? = null,
    var comments_count: Int? = null,
    var views_count: Int? = null,
    var has_like: Boolean? = null,
    var has_comment: Boolean? = null,
    var has_view: Boolean? = null,
    var hasVote: Boolean? = null,
    var fixed: Boolean? = null,
    var blocked: Boolean? = null,
    var is_live: Boolean? = null,
    var isChromecastEnabled: Boolean? = null,
    var tag: CommunityTag? = null,
    var poll: Poll? = null,
    var last_comment: PostComment? = null,
    var polling_url: String? = null,
    var image: String? = null
) : Parcelable
