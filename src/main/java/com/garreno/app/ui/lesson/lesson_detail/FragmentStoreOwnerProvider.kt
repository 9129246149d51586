/*
 * Returns the wrapped fragment, unchanged, every time it is invoked.
 */
package com.garreno.app.ui.lesson.lesson_detail

import androidx.fragment.app.Fragment

class FragmentStoreOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
