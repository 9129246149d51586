package com.garreno.app.utils.webview

import androidx.navigation.NavController
import com.garreno.app.base.BaseFragment

/** BaseFragment's navController, under the getter name WebviewFragment calls. */
internal fun BaseFragment.getNavController(): NavController = navController
