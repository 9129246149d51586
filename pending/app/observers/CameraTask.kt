/*
 * A Runnable that stores three untyped values and an integer type, and whose run() casts the
 * values back according to that type to carry out one deferred action. The actions include
 * registering camera callbacks with their executors, applying zoom, bringing up an EGL renderer,
 * chaining Guava futures, forwarding playback analytics and DRM or load events, wiring
 * media-session controllers, and updating lesson, home and product views. Each branch assumes
 * first, second and third hold exactly the types it casts to, so a mismatched construction fails
 * with ClassCastException when the task runs. Type 18 and any unlisted type fall through to the
 * final else branch, which passes the values to a Bolts Task helper.
 */
package app.observers

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.opengl.EGL14
import android.os.Bundle
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import app.buffer.BufferCallback
import app.buffer.BufferStateHolder
import app.capture.SessionCallbackWrapper
import app.capture.SessionCallbacks
import app.compat.ColorResources
import app.core.LessonIcons
import app.core.ZoomValue
import app.core.state.ZoomSnapshot
import app.data.QueryRunner
import app.fonts.FontLoaderImpl
import app.fonts.LoaderCallbackAdapter
import app.gl.OutputConfig
import app.gl.RenderHandler
import app.images.loadImage
import app.media.ContentTypeResolver
import app.navigation2.LessonDetailViewHolder
import app.playback.analytics.EventCollector
import app.playback.analytics.FormatEvent
import app.playback.analytics.MediaQueueTracker
import app.playback.commands.ClientHolder
import app.playback.commands.DecoderStats
import app.playback.commands.PlayerEventRelay
import app.playback.commands.PlayerListenerHub
import app.playback.drm.DrmEventHolder
import app.playback.drm.DrmEventListener
import app.playback.render.RenderEventRelay
import app.playback.source.LoadEventHolder
import app.playback.source.LoadEventListener
import app.playback.source.LoadInfo
import app.playback.source.MediaPeriodKey
import app.dispatch.ViewBindings
import app.session.CommandCodes
import app.session.CommandImpl
import app.session.ControllerCallback
import app.session.ControllerCommand
import app.session.ControllerListener
import app.session.ControllerRecord
import app.session.NotificationHelper
import app.session.PlayerCommands
import app.session.SessionHolder
import app.session.SessionImpl
import app.session.SessionRunnable
import app.session.SessionService
import app.support.MultiRoleHolder
import app.support.ServiceHolder
import app.threads.LoadCallback
import app.ui.binding.ItemRowBinding
import app.ui.binding.LessonDetailBinding
import app.ui.binding.LessonItemBinding
import app.ui.companion.home.FontLoaderTask
import app.ui.companion.home.ProductAdapter
import app.util.KeyboardUtils
import com.amplifyframework.hub.AWSHubPlugin
import com.amplifyframework.hub.HubChannel
import com.amplifyframework.hub.HubEvent
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.persistence.model.Highlight
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Product
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.google.android.material.R_2
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The meaning of first, second and third is fixed only by taskType. The same field can be an
 * executor in one branch and a callback in another.
 */
class CameraTask(
    @JvmField val first: Any?,
    @JvmField val taskType: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    /**
     * Builds a type-8 task and reorders the arguments so the executor is stored in second and the
     * callback in third, which is the layout branch 8 reads back.
     */
    constructor(
        holder: BufferStateHolder,
        callback: androidx.camera.core.impl.S_2,
        executor: Executor
    ) : this(
        holder, 8, executor, callback
    )

    /**
     * If the camera is inactive, the zoom is reset to a ratio of 1.0, the reset is published, and
     * the completer gets an OperationCanceledException. Otherwise the requested state is published
     * first, then handed to the zoom applier together with the completer, and the camera control
     * is asked for an update.
     */
    private fun applyOrCancel() {
        val holder = first as ZoomHandler
        val completer = second as androidx.concurrent.futures.j_2
        val state = third as ZoomValue

        if (!holder.active) {
            // The snapshot is taken inside the same lock as setRatio, so the published value is
            // the reset 1.0 and not a ratio written by another thread in between.
            val zoomState = synchronized(holder.zoomState as ZoomStateHolder) {
                (holder.zoomState as ZoomStateHolder).setRatio(1.0f)
                ZoomSnapshot.from(holder.zoomState as ZoomStateHolder)
            }
            holder.updateLiveState(zoomState)
            completer.d(
                OperationCanceledException("Camera is not active.")
            )
        } else {
            // Observers see the requested ratio before the applier has acted on it. The completer,
            // not the live state, reports whether the zoom took effect.
            holder.updateLiveState(state)
            (holder.zoomApplier as ZoomApplier).setZoom(
                state.ratio(),
                completer
            )
            (holder.cameraControl as CameraControlHandler).requestUpdate()
        }
    }


    // Each task type runs one deferred action on the three captured objects.
    override fun run() {
        when (taskType) {
            0 -> {
                val control = first as CameraControlHandler
                val executor = second as Executor
                val callback = third as androidx.camera.core.impl.k_2
                // The callback is added both to the set and to the callback-to-executor map.
                // Registering the same callback again leaves the set unchanged but replaces its
                // executor in the map.
                val registry = control.callbackRegistry
                (registry.callbacks as MutableSet<Any?>).add(callback)
                (registry.executors as MutableMap<Any?, Any?>).put(callback, executor)
            }
            1 -> applyOrCancel()
            2 -> {
                val wrapper = first as SessionCallbackWrapper
                val session = second as CameraCaptureSession
                val surface = third as Surface
                // Forwards the capture session and surface to the wrapped callback unchanged.
                SessionCallbacks.dispatch(wrapper.callback, session, surface)
            }
            3 -> {
                val holder = first as MultiRoleHolder

                // The old value reaches k only when it is non-null, but latest is always passed to
                // g, even when it is null.
                val old = second as androidx.camera.core.impl.L_2?
                val latest = third as androidx.camera.core.impl.L_2?
                old?.let {
                    (holder.primary as androidx.lifecycle.N_2).k(it)
                }
                (holder.primary as androidx.lifecycle.N_2).g(latest)
            }

            4 -> {
                val handler = first as RenderHandler
                val config = second as OutputConfig?
                val completer = third as androidx.concurrent.futures.j_2
                // The outer catch turns any RuntimeException from setup into a completer failure.
                // The inner catches release the renderer only for IllegalStateException and
                // IllegalArgumentException before rethrowing, so those failures do not leave a
                // half-built EGL display, surface or context behind.
                try {
                    val renderer = handler.renderer
                    renderer.ensureState(false)
                    try {
                        renderer.initDisplay()
                        renderer.initSurface()
                        val surface = renderer.eglSurface
                        // Binds the renderer's surface as both draw and read surface to its
                        // context on the current thread. A false result is raised as
                        // IllegalStateException, so it passes through the inner release path.
                        if (!EGL14.eglMakeCurrent(
                            renderer.eglDisplay!!, surface,
                                surface, renderer.eglContext!!)) {
                            throw IllegalStateException("eglMakeCurrent failed")
                        }
                        renderer.configure(config)
                        renderer.initProgram()
                        renderer.loadShaders()
                    } catch (e: IllegalStateException) {
                        renderer.release()
                        throw e
                    } catch (e: IllegalArgumentException) {
                        renderer.release()
                        throw e
                    }
                    // The thread is recorded only after the context is current and the shaders are
                    // loaded, and initialized flips to true just before the completer succeeds. A
                    // failed setup therefore never marks the renderer as initialized.
                    renderer.glThread = Thread.currentThread()
                    renderer.initialized.set(true)
                    completer.b(null)
                } catch (e: RuntimeException) {
                    completer.d(e)
                }
            }

            5 -> {
                val cancelled = first as AtomicBoolean
                val request: androidx.camera.core.impl.Y_2 = second as androidx.camera.core.impl.Z_2
                val callback = third as androidx.camera.core.impl.k_2?
                val defaults = androidx.camera.video.f_2.t
                // The main-thread check runs before the flag is set, so a call from another thread
                // is rejected before any state changes.
                ViewBindings.ensure(
                    LoadCallback.isMainThread(),
                    "Surface update cancellation should only occur on main thread."
                )
                // The cancelled flag is set before the callback is removed from both of the
                // request's collections.
                cancelled.set(true)
                (request.b.e as MutableList<Any?>).remove(callback)
                request.f.remove(callback)
            }
            6 -> {
                val source = first as androidx.camera.video.internal.c_2
                val executor = second as Executor
                val callbacks = third as MultiRoleHolder?
                val pending = androidx.camera.video.internal.c_2.q
                // Branches on the source's state name. In CONFIGURED, the executor and callbacks
                // are stored. In STARTED or RELEASED, registering is too late and raises
                // AssertionError. Any other state leaves the source untouched.
                when (source.i.name) {
                    "CONFIGURED" -> {
                        source.l = executor
                        source.m = callbacks
                    }
                    "STARTED", "RELEASED" -> {
                        throw java.lang.AssertionError(
                            "The audio recording callback must be registered before the audio source " +
                                "is started."
                        )
                    }
                    else -> {}
                }
            }
            7 -> {
                androidx.camera.video.internal.encoder.f_2.a(
                    first as androidx.camera.video.internal.encoder.f_2,
                    second as List<*>?,
                    third as Runnable?
                )
            }

            8 -> {
                val holder = first as BufferStateHolder
                val callback = third as androidx.camera.core.impl.S_2
                val executor = second as Executor

                // The listener is recorded with its executor first, and the state is read only
                // afterwards. The K_2 posted to that executor therefore carries a state read after
                // registration.
                val listeners = holder.listeners
                (listeners as MutableMap<Any?, Any?>).put(callback, executor)
                val state = holder.state
                executor.execute(
                    androidx.camera.core.impl.K_2(
                        18, callback, state
                    )
                )
            }

            9 -> {
                androidx.camera.video.internal.encoder.e_2.a(
                    first as androidx.camera.video.internal.encoder.e_2,
                    second as Executor?,
                    third as BufferCallback?
                )
            }

            10 -> {
                val task = first as FontLoaderTask
                val callback = second as LoadCallback
                val executor = third as ThreadPoolExecutor

                // A missing font provider is raised as RuntimeException, so it takes the same path
                // as a failing load. The callback is told of the failure and the thread pool is
                // shut down.
                try {
                    val result = KeyboardUtils.findFontProvider(task.source)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val loader = result.loader as FontLoaderImpl

                    // The executor is assigned under the loader's lock before load is called, so
                    // the loader already holds it when loading starts.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    result.loader.load(
                        LoaderCallbackAdapter(callback, executor)
                    )
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            11 -> {
                val future = first as ListenableFuture<*>
                val completer = second as SettableFuture<Any?>
                val function = third as AsyncFunction<Any?, Any?>?
                val level = ContentTypeResolver.level
                val done: Any?
                try {
                    // Futures.getDone expects a finished future and never blocks. If the future is
                    // not yet done, it throws IllegalStateException, which is caught below as a
                    // RuntimeException and stored on the completer.
                    done = Futures.getDone(future)
                } catch (e: CancellationException) {
                    // Cancellation propagates as a cancellation of the completer with
                    // mayInterruptIfRunning false, not as an exception.
                    completer.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    // An ExecutionException is unwrapped so that the completer fails with the
                    // original cause. The wrapper is used only when it has no cause.
                    completer.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    completer.setException(e)
                    return
                } catch (e: Error) {
                    completer.setException(e)
                    return
                }
                try {
                    // The completer follows the future returned by the function. A null function
                    // or a throwing apply is caught and stored as the completer's exception.
                    completer.setFuture(function!!.apply(done))
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
            12 -> {
                val completer = first as SettableFuture<Any?>
                val task = second as Runnable
                val value = third
                val level = ContentTypeResolver.level
                try {
                    // When the completer is already cancelled, the task is skipped and no value is
                    // set. If the task throws, the value is never set and the exception is stored
                    // instead.
                    if (!completer.isCancelled) {
                        task.run()
                        completer.set(value)
                    }
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
            13 -> {
                val hub = first as PlayerListenerHub
                val builder = second as ImmutableList.Builder<Any?>
                val lastKey = third as MediaPeriodKey?

                val list: List<Any?> = builder.build()
                val collector = hub.analytics as EventCollector
                val player = collector.player!!
                val tracker = collector.queueTracker!!
                // The tracker's periods are always replaced, even by an empty list. The first and
                // last periods change only for a non-empty list, and lastKey must be non-null
                // then. For example, list [A, B] with lastKey B gives firstPeriod A and lastPeriod
                // B.
                tracker.periods = ImmutableList.copyOf(list)
                if (!list.isEmpty()) {
                    tracker.firstPeriod = list[0] as MediaPeriodKey
                    tracker.lastPeriod = lastKey!!
                }

                // The current period is resolved only when none is set yet, so an existing current
                // period survives a queue update.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = MediaQueueTracker.resolve(
                        player, tracker.periods, tracker.firstPeriod, tracker.timelinePeriod
                    )
                }
                // The tracker is refreshed from the player's current timeline after the period
                // fields are updated.
                tracker.update(player.timeline())
            }

            14 -> {
                val holder = first as ServiceHolder
                val pair = second as Pair<*, *>
                // The pair carries the window index in first and the media period key in second.
                // They are reported along with the optional exception.
                val error = third as Exception?

                val collector = (holder.client as ClientHolder).collector

                (collector as EventCollector).reportError(
                    pair.first as Int,
                    pair.second as MediaPeriodKey?,
                    error
                )
            }

            15 -> {
                val holder = first as MultiRoleHolder
                val format = second as androidx.media3.common.b_2?
                val counters = third as DecoderStats?

                val relay = holder.secondary as PlayerEventRelay
                val level = ContentTypeResolver.level
                val player = relay.player
                val collector = player.collector as EventCollector
                val eventTime = collector.createEventTime()
                // Sends a format event with code 1009 and flag 1, while branch 19 uses code 1017
                // and flag 0. Otherwise both branches create the event time and send the event the
                // same way.
                collector.sendEvent(eventTime, 1009, FormatEvent(
                        eventTime,
                        format,
                        counters, 1
                    )
                )
            }

            16 -> {
                val holder = first as DrmEventHolder
                val listener = second as DrmEventListener
                val error = third as Exception?
                listener.onError(holder.index, holder.key, error)
            }
            17 -> {
                val holder = first as LoadEventHolder
                val listener = second as LoadEventListener
                val info = third as LoadInfo?

                listener.onLoad(holder.index, holder.key, info)

            }
            19 -> {
                val relay = first as RenderEventRelay
                val format = second as androidx.media3.common.b_2?
                val counters = third as DecoderStats?
                val level = ContentTypeResolver.level

                val listener = relay.listener
                val player = (listener as PlayerEventRelay).player
                val collector =
                    player.collector as EventCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1017, FormatEvent(
                        eventTime,
                        format,
                        counters,
                        0
                    )
                )
            }

            20 -> {
                val holder = first as android.support.v4.media.a
                val controller = second as ControllerRecord
                val event = third as KeyEvent?
                if ((holder.c as SessionImpl).isTrusted(controller)) {
                    (holder.c as SessionImpl).dispatchMediaButton(event, false)
                } else {
                    val handler = (holder.c as SessionImpl).handler
                    val user = controller.user
                    handler.dispatch(1,
                        user!!,
                        SessionRunnable(handler, 9)
                    )
                }
                // The holder's b reference is cleared on both paths.
                holder.b = null
            }
            21 -> {
                val service = first as SessionService
                val helper = second as NotificationHelper
                val sessionHolder = third as SessionHolder

                val mode = SessionService.mode
                val futures = helper.controllerFutures
                // The map holds at most one controller future per session, so repeated runs for
                // the same session do not build a second controller.
                if (!futures.containsKey(sessionHolder)) {
                    val owner = helper.service
                    val listener = ControllerListener(owner, sessionHolder)
                    val bundle = Bundle()
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val builder =
                        androidx.appcompat.widget.w_2(owner, sessionHolder.impl.token)
                    builder.c = Bundle(bundle)
                    builder.d = listener
                    // The controller is built with the session token, a copy of the bundle, the
                    // listener and the main looper as its application looper.
                    val mainLooper = Looper.getMainLooper()
                    builder.e = mainLooper
                    val future = builder.b()
                    // The future is put into the map before its listener is attached, so the
                    // listener can already find it there.
                    futures.put(sessionHolder, future)

                    future.addListener(
                        PostAdapter(
                            helper,
                            future,
                            listener,
                            sessionHolder,
                            9
                        ),
                        helper.mainExecutor
                    )
                }
                // The session's listener is replaced on every run, even when a controller future
                // already exists for this session.
                val callback = androidx.datastore.preferences.protobuf.l0_2(service)
                sessionHolder.impl.listener = callback
            }

            22 -> {
                val session = first as SessionImpl
                val command = second as ControllerCommand
                val callback = third as ControllerCallback?

                val count = CommandCodes.count
                // Commands are applied only while the session is not released. After release, the
                // command and callback are dropped.
                if (!session.isReleased()) {
                    val wrapper = session.playerWrapper
                    when ((command as CommandImpl).type) {
                        else -> PlayerCommands.apply(wrapper, callback)
                    }
                }

            }


            23 -> {
                val runner = first as QueryRunner
                val sql = second as String
                val inputArguments = third as List<*>
                throw NullPointerException()
            }
            24 -> {
                AWSHubPlugin.b(
                    first as AWSHubPlugin,
                    second as HubChannel,
                    third as HubEvent
                )
            }
            25 -> {
                val holder = first as LessonDetailViewHolder
                val lesson = second as Lesson
                val context = third as Context
                val viewType = LessonDetailViewHolder.DEFAULT_VIEW_TYPE
                val binding = holder.binding as LessonItemBinding
                try {
                    val detail = binding.lessonDetail
                    val imgFinish: View = (detail as LessonDetailBinding).imgFinish
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. The finish icon and text
                    // appear while the finish progress view is hidden.
                    imgFinish.visibility = 0
                    val txtFinish: View = detail.txtFinish
                    txtFinish.visibility = 0
                    val finishProgress: View = detail.finishProgress
                    finishProgress.visibility = 8


                    // Both the finish button and the icon are rebound from copies marked finished,
                    // and the lesson passed to the task is left as it was.
                    holder.bindFinishButton(
                        lesson.copy(finished = true)
                    )
                    val finished = lesson.copy(finished = true)
                    ((holder.binding as LessonItemBinding).imgIcon as ImageView).setImageResource(
                        LessonIcons.iconFor(finished, false)
                    )
                    val root: View = binding.root as ConstraintLayout
                    val string = context.getString(2132017816)
                    // A duration of -1 is Snackbar.LENGTH_SHORT.
                    val snackbar = Snackbar.make(
                        root,
                        string, -1
                    )
                    snackbar.view.setBackgroundColor(
                        ColorResources.getColor(
                            root.context,
                            2131100796
                        )
                    )
                    snackbar.setActionTextColor(
                        ColorResources.getColor(
                            root.context,
                            2131100798
                        )
                    )
                    snackbar.setTextColor(
                        ColorResources.getColor(
                            root.context,
                            2131100798
                        )
                    )
                    // The action button is looked up by id, and its background is cleared only
                    // when the button exists.
                    val view: View? = snackbar.view.findViewById<View>(
                        R_2.id.snackbar_action
                    ) as Button?
                    if (view != null) {
                        view.background = null
                    }
                    snackbar.show()
                    // The fragment is notified last, after the snackbar is shown, and only when a
                    // listener is set. Any exception in the block is caught and ignored, so a
                    // failure part-way through leaves the earlier view changes in place.
                    val listener = holder.listener
                    if (listener != null) {
                        (listener as LessonDetailFragment).markLessonSeen()
                    }
                } catch (e: Exception) {
                }
            }

            26 -> {
                val highlights = first as ArrayList<*>?
                val pager = second as ViewPager2
                val fragment = third as HomeFragment
                val flags = HomeFragment.flags

                // A null list counts as size 0, so nothing happens. With 3 highlights and
                // currentItem 3, the size check fails and the background is left unchanged.
                val size: Int = highlights?.size ?: 0
                val current = pager.currentItem
                if (size > current) {
                    val highlight = highlights?.get(current) as Highlight?
                    if (highlight != null) {
                        val imageMobile = highlight.image_mobile
                        // Highlights without a mobile image leave the current background
                        // unchanged.
                        if (imageMobile != null) {
                            fragment.setBackgroundImage(imageMobile)
                        }
                    }
                }
            }

            27 -> {
                val binding = first as ItemRowBinding
                val product = second as Product
                val adapter = third as ProductAdapter
                val viewType = ProductAdapter.DEFAULT_VIEW_TYPE
                val thumbView = binding.secondView as ImageView
                // Because of string interpolation, a null thumb is passed to loadImage as the text
                // "null".
                thumbView.loadImage("${product.thumb}", ImageView.ScaleType.CENTER_CROP, 2131231614)
                val noAccessMask = binding.noAccessMask as ImageView
                // The mask image is loaded only while the mask is visible (0 is View.VISIBLE). If
                // the adapter has no callbacks, the interpolated text is "null".
                if (noAccessMask.visibility == 0) {
                    val callbacks = adapter.callbacks
                    noAccessMask.loadImage("${callbacks?.maskImage()}")
                }
            }
            else -> {
                // Reached for type 18 and for any type not listed above.
                val token = first as CancellationToken?
                val tcs = second as TaskCompletionSource<Any?>
                val callable = third as Callable<Any?>
                Task.Companion.d(token, tcs, callable)
            }
        }


    }

}
