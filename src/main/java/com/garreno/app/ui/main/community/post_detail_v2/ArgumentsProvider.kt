/*
 * Supplies the fragment's arguments Bundle on demand, failing with IllegalStateException naming
 * the fragment when its arguments are null.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val args = fragment.arguments
        checkNotNull(args) { "Fragment ${fragment} has null arguments" }
        return args
    }
}
