package com.garreno.persistence.model

import java.util.ArrayList

data class CommentsPollingData(
    var comments: ArrayList<PostComment>? = null,//live comments
    var refresh_in: Int? = null,//next polling in seconds
    var hide: Boolean? = null,//show / hide flag
    var views_count: Int? = null,
    var messages: ArrayList<LivePrivateMessage>? = null//private messages
)
{
    /**
     * A null or zero refresh_in gives 0, e.g. 5 seconds gives 5000 ms; the multiply happens in Int
     * before widening.
     */
    val refreshInMillis: Long
        get() =
            if (refresh_in == null || refresh_in == 0)
                0
            else
                (refresh_in!! * 1000).toLong()
}
