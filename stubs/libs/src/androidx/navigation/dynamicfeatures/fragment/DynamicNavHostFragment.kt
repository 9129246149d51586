/*
 * Stand-in for navigation-dynamic-features-fragment's DynamicNavHostFragment (no served version
 * fits the navigation set). This build has no dynamic feature modules, so it is a plain
 * NavHostFragment: graph from app:navGraph, default host from app:defaultNavHost.
 */
package androidx.navigation.dynamicfeatures.fragment

import androidx.navigation.fragment.NavHostFragment

open class DynamicNavHostFragment : NavHostFragment()
