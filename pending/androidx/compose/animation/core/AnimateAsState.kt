/*
 * Builds an animated value for a composable from a nullable mutable state, an animatable built
 * from the first target value, a channel, and updated-state wrappers around the finish listener
 * and the spec. Each of these is created once, when the value read back from the composer is the
 * Remember.empty marker, and is stored back for later compositions. A side effect receives the
 * channel and the current target. A launched effect receives the channel, the animatable and both
 * updated states. The caller gets the state's content when it is non-null, otherwise the
 * animatable's c field.
 */
package androidx.compose.animation.core

import animation.AnimationSpec
import animation.SpringSpec
import animation.Springs
import animation.Thresholds
import animation.ValueConverter
import androidx.compose.runtime.c_2
import channels.Channel
import helpers.KeyboardUtils
import layout.IntOffsetThreshold
import model.CommunityItem
import state.Composer
import state.Effects
import state.MutableState
import state.MutationPolicy
import state.Remember
import state.State
import units.OffsetThreshold
import units.SizeThreshold
import util.CollectionUtils

/**
 * Default spring for calls that leave out animationSpec; one instance is shared by every call.
 */
@JvmField
val a_2: SpringSpec = Springs.springDefault(0.0F, null, 7)

// Reads the default thresholds so that their classes are initialised along with this one.
@Suppress("unused")
private val defaultsLoaded = run {
    Thresholds.byType
    SizeThreshold.value
    CollectionUtils.of(0.5F, 0.5F)
    SizeThreshold.value
    OffsetThreshold.value
    com.bumptech.glide.e_2.c(0.5F, 0.5F)
    OffsetThreshold.value
    IntOffsetThreshold.value
    kotlin.jvm.internal.g_2.a(1, 1)
}

fun animateValueAsState(
    targetValue: Any?,
    typeConverter: ValueConverter?,
    animationSpec: AnimationSpec?,
    visibilityThreshold: Float?,
    label: String?,
    finishedListener: CommunityItem?,
    composer: Composer?,
    changed: Int,
    defaults: Int
): State? {
    // Bit 4 of the defaults mask means no animation spec was passed, so the default spring is used.
    var spec: AnimationSpec? = if ((defaults and 4) != 0) a_2 else animationSpec
    // The composer must be a c_2, otherwise this cast throws ClassCastException.
    val composerImpl = composer as c_2
    composerImpl.U(-1994373980)
    val empty = Remember.empty
    // Bit 8 of the defaults mask means no threshold was passed.
    val threshold: Float? = if ((defaults and 8) != 0) {
        null
    } else {
        visibilityThreshold
    }

    composerImpl.U(-492369756)
    var stateHolder = composerImpl.K()
    // A new holder is made only when the marker comes back; otherwise the stored object is reused,
    // so the state survives recomposition.
    if (stateHolder === empty) {
        stateHolder = KeyboardUtils.mutableStateOf(null, MutationPolicy.structural)
        composerImpl.f0(stateHolder)
    }
    composerImpl.t(false)
    val state: State = stateHolder as MutableState

    composerImpl.U(-492369756)
    var animatableHolder = composerImpl.K()
    if (animatableHolder === empty) {
        // The animatable gets only the first target value and threshold here, and later calls
        // reuse the stored instance instead of rebuilding it.
        animatableHolder = a(targetValue, typeConverter, threshold)
        composerImpl.f0(animatableHolder)
    }
    composerImpl.t(false)
    val animatable = animatableHolder as a

    val listenerState = KeyboardUtils.rememberUpdatedState(finishedListener, composerImpl)
    // A spring spec takes over the given threshold unless it already has it.
    val givenSpec = spec
    // For example, a threshold of 0.01 with a spring whose threshold is 0.5 gives a new SpringSpec
    // with the same damping and stiffness and a threshold of 0.01. Specs that are not springs keep
    // their own threshold.
    if (threshold != null && givenSpec is SpringSpec) {
        if (givenSpec.visibilityThreshold != threshold) {
            spec = SpringSpec(givenSpec.dampingRatio, givenSpec.stiffness, threshold)
        }
    }
    val specState = KeyboardUtils.rememberUpdatedState(spec, composerImpl)

    composerImpl.U(-492369756)
    var channelHolder = composerImpl.K()
    if (channelHolder === empty) {
        channelHolder = KeyboardUtils.newChannel(-1, null, 6)
        composerImpl.f0(channelHolder)
    }
    composerImpl.t(false)
    val channel = channelHolder as Channel

    Effects.sideEffect(`AnimateAsStateKt$animateValueAsState$2`(channel, targetValue), composerImpl)
    // The effect is keyed on the remembered channel, which stays the same object across
    // compositions.
    Effects.launchedEffect(
        channel,
        `AnimateAsStateKt$animateValueAsState$3`(channel, animatable, specState, listenerState, null),
        composerImpl
    )
    // While the state still holds null, the animatable's c field is returned instead.
    val value = state.value as State?
    val result = value ?: animatable.c
    composerImpl.t(false)
    return result
}
