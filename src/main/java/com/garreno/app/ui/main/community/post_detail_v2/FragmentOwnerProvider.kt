/*
 * Returns the fragment it was built with each time it is invoked.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
