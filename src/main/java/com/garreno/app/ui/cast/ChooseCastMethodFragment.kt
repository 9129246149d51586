/*
 * Compose-hosted screen for choosing how to cast a lesson or post, both taken from navigation
 * arguments. Choosing SMART_TV navigates onward with those items, while choosing CHROMECAST only
 * logs an analytics event here. Chromecast is offered only when remote configs enable it, the
 * content allows it and a castContext exists. A CastStateListener, added in onResume and removed
 * in onPause, writes the connected state into castEnabledState, which the screen observes.
 * onResume also navigates onward at once if castState already reports a connection.
 */
package com.garreno.app.ui.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import com.garreno.app.compose.AppTheme
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import casting.ChooseCastMethodFragmentArgs
import casting.CastMethodDirections

class ChooseCastMethodFragment : BaseFragment() {
    private val navArgs: ChooseCastMethodFragmentArgs by navArgs()
    private val lesson by lazy {
        navArgs.lesson
    }

    private val post by lazy {
        navArgs.post
    }

    /**
     * True when neither lesson nor post is passed, or when a present item has isChromecastEnabled.
     * A lesson whose flag is false still yields true if the post's flag is true.
     */
    private val contentHasCastEnabled by lazy {
        when {
            lesson == null && post == null -> true

            lesson?.isChromecastEnabled == true -> true

            post?.isChromecastEnabled == true -> true

            else -> false
        }
    }

    /**
     * Starts false and is true only while the listener's last reported state was
     * CastState.CONNECTED. Any other state sets it back to false.
     */
    private val castEnabledState = MutableLiveData(false)

    private val castStateListener = CastStateListener { state ->
        castEnabledState.value = state == CastState.CONNECTED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Clears any earlier composition on this view before new content is set.
            disposeComposition()
            setContent {
                AppTheme {
                    Column {
                        // isChromecastFeatureEnabled requires the config flag,
                        // contentHasCastEnabled and a non-null castContext, and a null configs or
                        // features reads as disabled. helpAction simply navigates up.
                        ChooseCastMethodScreen(
                            onSelectCasting = {
                                when (it) {
                                    CastMethod.SMART_TV -> {
                                        // Forward transitions are set before navigating, and the
                                        // directions carry lesson and post, either of which may be
                                        // null.
                                        setForwardTransitions()
                                        navigateIfDestinationExists(
                                            navController = navController,
                                            CastMethodDirections(
                                                lesson, post
                                            )
                                        )
                                    }

                                    CastMethod.CHROMECAST -> {
                                        // This branch only logs an event with os set to android,
                                        // and no navigation happens here.
                                        analytics.firebaseAnalytics.logEvent(
                                            "chromecast_connect",
                                            Bundle().apply {
                                                putString("os", "android")
                                            }
                                        )
                                    }
                                }
                            },
                            isCastEnabled = castEnabledState,
                            isChromecastFeatureEnabled = castState.getConfigs()
                                ?.features
                                ?.isChromecastEnabled == true &&
                                contentHasCastEnabled && castContext != null,
                            helpAction = {
                                navController.navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so the listener is registered only while the fragment is
        // resumed and is not added twice.
        castContext?.removeCastStateListener(castStateListener)
    }

    override fun onResume() {
        super.onResume()
        castContext?.addCastStateListener(castStateListener)
        // The block checks castState.isConnected and, when a session is already connected,
        // navigates onward with lesson and post without waiting for a user choice.
        launchOnResumed {
            if (castState.isConnected) {
                navigateIfDestinationExists(
                    navController = navController,
                    CastMethodDirections(
                        lesson, post
                    )
                )
            }
        }
    }
}
