/*
 * Bundles a target, an integer argument, an optional payload and a type code into one Runnable, so
 * the work can be built in one place and run later. When run, the task switches on the type code,
 * casts target and payload to the classes that branch expects, and forwards them to an activity
 * result registry, camera callbacks, a listener set, a session or profile-installer diagnostics.
 * All four fields are fixed at construction and nothing is shared between instances. The chosen
 * type code must match the real classes of target and payload, or the cast in run throws
 * ClassCastException.
 */
package dispatch

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.RemoteException
import android.util.Pair
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller
import camera.CameraDeviceCallback
import camera.CaptureSessionCallback
import com.bumptech.glide.Checks
import com.google.common.util.concurrent.ListenableFuture
import events.DefaultEventCollector
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import app.observers.ComplexColorHolder
import app.playback.commands.ClientHolder
import requests.Request
import requests.RequestDispatcher
import session.Session
import session.SessionImpl
import session.SessionResult
import source.Result
import app.support.ServiceHolder
import util.Command
import util.ListenerEntry
import util.Logger

/**
 * Runnable that hands [arg] and [payload] to the callback selected by [type].
 */
class DispatchTask : Runnable {
    /**
     * JvmField exposes these values to Java callers as plain public fields rather than getters.
     */
    @JvmField
    val target: Any?
    @JvmField
    val type: Int
    /**
     * Its meaning depends on type: a request code, a capture sequence id or camera error code, a
     * list position, or an action code where -1 skips the listener call.
     */
    @JvmField
    val arg: Int
    /**
     * Its class is checked only by the cast inside run.
     */
    @JvmField
    val payload: Any?

    constructor(target: Any?, arg: Int, payload: Any?, type: Int) {
        this.type = type
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    /**
     * Assigns the same four fields, but takes payload before arg.
     */
    @Suppress("unused")
    constructor(target: Any?, payload: Any?, arg: Int, type: Int) {
        this.type = type
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    override fun run() {
        when (type) {
            // Delivers a result that was already available synchronously, under request code arg,
            // without launching anything.
            0 -> (target as ActivityResultRegistry)
                .also {
                    it.dispatchResult(arg, (payload as ActivityResultContract.SynchronousResult<*>).value)
                }
            1 -> (target as ActivityResultRegistry)
                .also {
                    // Reports a failed IntentSender launch as RESULT_CANCELED, with the
                    // SendIntentException carried in an intent tagged with the intent-sender
                    // request action.
                    it.dispatchResult(arg,
                        Activity.RESULT_CANCELED,
                        Intent()
                            .setAction(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                            .putExtra(ActivityResultContracts.StartIntentSenderForResult.EXTRA_SEND_INTENT_EXCEPTION, payload as IntentSender.SendIntentException)
                    )
                }
            2 -> (target as CaptureSessionCallback)
                .also {
                    // arg is passed on as the aborted capture sequence id.
                    it.delegate.onCaptureSequenceAborted(payload as CameraCaptureSession, arg)
                }
            3 -> (target as CameraDeviceCallback)
                .also {
                    // arg is passed on as the camera error code.
                    it.delegate.onError(payload as CameraDevice, arg)
                }
            4 -> (target as CopyOnWriteArraySet<ListenerEntry>)
                .also {
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so entries that the
                    // command adds or removes do not change this loop.
                    for (entry in it) {
                        // Entries marked done get neither the listener call nor the command.
                        if (!entry.done) {
                            // With arg -1 only the listener call is skipped; the command still
                            // runs for the entry.
                            if (arg != -1) {
                                entry.listener.onPostAction(arg)
                            }
                            // notified is set before the command runs, so it stays true even if
                            // the command throws.
                            entry.notified = true
                            (payload as Command).invoke(entry.item)
                        }
                    }
                }
            5 -> (target as ServiceHolder)
                .also {
                    val pair = payload as Pair<*, *>
                    (it.client as ClientHolder).callbacks.let { callbacks ->
                        (callbacks as DefaultEventCollector).deliver(pair.first as Int, pair.second as Result, arg)
                    }
                }
            6 -> (target as Request).also {
                // Here target and payload swap roles: the request is the target, and the
                // dispatcher held in payload receives its id, body and arg.
                val id = it.id
                (payload as RequestDispatcher).dispatch(id, it.body, arg)
            }
            7 -> (target as SessionImpl).also { sessionImpl ->
                val future: Future<*> = payload as ListenableFuture<*>
                // get() blocks the running thread until the future completes.
                val result: SessionResult? = try {
                    (future.get() as SessionResult?).also {
                        Checks.checkNotNull(it, "SessionResult must not be null")
                    }
                } catch (e: CancellationException) {
                    Logger.warn("MCImplBase", "Session operation cancelled", e)
                    // A cancelled operation becomes result code 1, while execution failure or
                    // interruption becomes -1, so the callback still receives a result.
                    SessionResult(1)
                } catch (e: ExecutionException) {
                    Logger.warn("MCImplBase", "Session operation failed", e)
                    SessionResult(-1)
                } catch (e: InterruptedException) {
                    Logger.warn("MCImplBase", "Session operation failed", e)
                    SessionResult(-1)
                }
                val callback = sessionImpl.callback
                // With no callback attached, the result is computed and then dropped.
                if (callback != null) {
                    try {
                        // A RemoteException from the callback is only logged, so the task still
                        // finishes normally.
                        callback.onSessionResult(sessionImpl.sessionId, arg, result!!.toBundle())
                    } catch (e: RemoteException) {
                        Logger.warn("MCImplBase", "Error in sending")
                    }
                }
            }
            8 -> (target as ComplexColorHolder)
                .also {
                    val pos = arg
                    // arg -1 appends the whole list at the end; any other value inserts the list
                    // starting at that index.
                    if (pos == -1) {
                        (it.session as Session).impl.sessionStub.appendAll(payload as List<*>)
                    } else {
                        (it.session as Session).impl.sessionStub.insertAll(
                            pos,
                            payload as List<*>
                        )
                    }
                }
            // Type 9 reports through the writer's diagnostics object. Any other type code falls to
            // the last branch, which treats target itself as the diagnostics callback.
            9 -> (target as DeviceProfileWriter).also { writer ->
                writer.mDiagnostics.onResultReceived(arg, payload)
            }
            else -> (target as ProfileInstaller.DiagnosticsCallback)
                .also {
                    // Reads a static field of ProfileInstaller, which makes sure the class is initialized
                    val instance = ProfileInstaller.EMPTY_DIAGNOSTICS
                    // arg and payload reach the callback unchanged.
                    it.onResultReceived(arg, payload)
                }
        }
    }
}
