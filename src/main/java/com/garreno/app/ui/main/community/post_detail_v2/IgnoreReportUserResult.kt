package com.garreno.app.ui.main.community.post_detail_v2

import com.garreno.app.api.Resource

// Accepts the resource and ignores every state
val ignoreReportUserResult: (Any?) -> Unit = {
        any: Any? ->
    val resource = any as Resource<*>
}
