/*
 * Packs up to four untyped arguments and a case number into one Runnable, so many unrelated
 * deferred actions share a single class. run() switches on caseId, casts the four values to the
 * types that case expects, and performs that one action. The actions cover surface cleanup,
 * capture callback forwarding, image capture and save-error reporting, preview surface release,
 * session controller connection and custom command sending, and a few library hand-offs. Cases
 * share no state except the matchedCommand local, which starts null on every run. Any throwable a
 * case does not handle itself leaves run() unwrapped through rethrow.
 */
package app.observers;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import androidx.camera.camera2.internal.i_2;
import androidx.camera.camera2.internal.n_2;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageSaver$SaveError;
import androidx.camera.core.b_2;
import androidx.camera.core.impl.z_2;

import bundles.BundleHelper;
import callbacks.DispatchCallback;
import capture.CaptureCallbackWrapper;

import com.garreno.app.ui.stories.camera.StoriesCameraPhotoHandler;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import futures.FutureHelpers;
import helpers.FutureConsumer;
import helpers.LogHelper;
import imaging.CameraLog;
import imaging.DefaultConfig;
import imaging.ImageSaveRequest;
import imaging.OutputOptions;
import imaging.SurfaceSource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import pipeline.CallHandler;
import pipeline.PendingCall;
import pipeline.Result2;
import pipeline.ResultListener;
import player.PlayerCommands;
import preview.TextureViewProvider;
import render.FrameCompleter;
import session.ConnectedControllers;
import session.ConnectionResult;
import session.ConnectionState;
import session.Controller;
import session.ControllerCallback;
import session.ControllerCallbackStub;
import session.ControllerImpl;
import session.ControllerInfo;
import session.ControllerListener;
import session.ControllerNotifier;
import session.Flags;
import session.LocalControllerCallback;
import session.NotificationCoordinator;
import session.PendingCommand;
import session.PlayerInfo;
import session.Recorder;
import session.SequenceCounter;
import session.Session;
import session.SessionCommand;
import session.SessionCommands;
import session.SessionCore;
import session.SessionImpl;
import session.SessionResult;
import session.StateBinder;
import sync.Latch;
import util.KeyboardUtils;

public final class DispatchTask implements Runnable {

    /**
     * The four arguments carry no fixed meaning; each case casts them to its own types, so the
     * caller must pass them in the order and with the types that caseId expects, or the cast fails
     * with ClassCastException when the task runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Selects the branch in run(): 0 to 15 each have their own case, and any other value falls to
     * the default branch.
     */
    public final int caseId;

    public DispatchTask(Object first, Object second, Object third, Object fourth, int caseId) {
        this.caseId = caseId;
        this.first   = first;
        this.second  = second;
        this.third   = third;
        this.fourth  = fourth;
    }

    @Override
    public final void run() {
        try {
            // Declared outside the switch because case 10 sets it inside its search loop and reads
            // it afterwards; null means no command matched.
            SessionCommand matchedCommand = null;
            switch (caseId) {
                default:
                    // Reached for any caseId outside 0 to 15, for example -1 or 16; the four
                    // values go unchanged to DefaultScheduler.b.
                    DefaultScheduler defaultScheduler = (DefaultScheduler) first;
                    TransportContext transportContext = (TransportContext) second;
                    TransportScheduleCallback scheduleCallback = (TransportScheduleCallback) third;
                    EventInternal eventInternal = (EventInternal) fourth;
                    DefaultScheduler.b(defaultScheduler, transportContext, scheduleCallback, eventInternal);
                    break;
                case 0:
                    i_2 cameraImpl = (i_2) first;
                    n_2 staleSession = (n_2) second;
                    z_2 deferrableSurface = (z_2) third;
                    Runnable runnable = (Runnable) fourth;
                    // The stale n_2 is taken out of h0 before n is called on it; the future n
                    // returns and the surface's e future are then combined, so the runnable waits
                    // for both.
                    cameraImpl.h0.remove(staleSession);
                    ListenableFuture releaseFuture = cameraImpl.n(staleSession);
                    deferrableSurface.a();
                    // The runnable runs only once the combined future finishes, on the executor
                    // from KeyboardUtils.executor(), not on the thread running this task.
                    FutureHelpers.combine(Arrays.asList(releaseFuture, FutureHelpers.wrap(deferrableSurface.e))).addListener(runnable, KeyboardUtils.executor());
                    break;
                case 1:
                    // Cases 1 to 3 forward one camera2 capture event, with its session and
                    // request, to callbackWrapper.callback on whatever thread runs this task:
                    // completion here, progress in case 2 and failure in case 3.
                    CaptureCallbackWrapper callbackWrapper = ((CaptureCallbackWrapper) first);
                    android.hardware.camera2.CameraCaptureSession cameraCaptureSession = (android.hardware.camera2.CameraCaptureSession) second;
                    android.hardware.camera2.CaptureRequest mRequest = (android.hardware.camera2.CaptureRequest) third;
                    android.hardware.camera2.TotalCaptureResult mTotalCaptureResult = (android.hardware.camera2.TotalCaptureResult) fourth;
                    callbackWrapper.callback.onCaptureCompleted(cameraCaptureSession, mRequest, mTotalCaptureResult);
                    break;
                case 2:
                    callbackWrapper = ((CaptureCallbackWrapper) first);
                    cameraCaptureSession = (android.hardware.camera2.CameraCaptureSession) second;
                    mRequest = (android.hardware.camera2.CaptureRequest) third;
                    android.hardware.camera2.CaptureResult mCaptureResult = (android.hardware.camera2.CaptureResult) fourth;
                    callbackWrapper.callback.onCaptureProgressed(cameraCaptureSession, mRequest, mCaptureResult);
                    break;
                case 3:
                    callbackWrapper = ((CaptureCallbackWrapper) first);
                    cameraCaptureSession = (android.hardware.camera2.CameraCaptureSession) second;
                    mRequest = (android.hardware.camera2.CaptureRequest) third;
                    android.hardware.camera2.CaptureFailure mCaptureFailure = (android.hardware.camera2.CaptureFailure) fourth;
                    callbackWrapper.callback.onCaptureFailed(cameraCaptureSession, mRequest, mCaptureFailure);
                    break;
                case 4:
                    b_2 captureUseCase = (b_2) first;
                    OutputOptions outputOptions = (OutputOptions) second;
                    Executor executor = (Executor) third;
                    StoriesCameraPhotoHandler storiesCameraPhotoHandler = (StoriesCameraPhotoHandler) fourth;
                    DefaultConfig defaults = b_2.F_3;
                    // The output options, executor and photo handler are passed unchanged to H on
                    // the capture use case.
                    captureUseCase.H(outputOptions, executor, storiesCameraPhotoHandler);
                    break;
                case 5:
                    ImageSaveRequest saveRequest = (ImageSaveRequest) first;
                    ImageSaver$SaveError saveError = (ImageSaver$SaveError) second;
                    String string = (String) third;
                    Throwable throwable = (Throwable) fourth;
                    DispatchCallback saveCallback = saveRequest.callback;
                    // getClass() only forces a NullPointerException when the callback is null.
                    // FILE_IO_FAILED gives error code 1 and every other save error gives 0, and
                    // the message and cause pass unchanged into the ImageCaptureException sent to
                    // the handler's onCaptureError.
                    saveCallback.getClass();
                    // Map the save error to the capture error code
                    int errorCode = (saveError == ImageSaver$SaveError.FILE_IO_FAILED) ? 1 : 0;
                    ((StoriesCameraPhotoHandler) saveCallback.target).onCaptureError(new ImageCaptureException(errorCode, string, throwable));
                    break;
                case 6:
                    TextureViewProvider textureView = (TextureViewProvider) first;
                    final Surface surface = (Surface) second;
                    ListenableFuture settableSurface = (ListenableFuture) third;
                    SurfaceSource surfaceSource = (SurfaceSource) fourth;
                    textureView.getClass();
                    CameraLog.debug("TextureViewImpl", "Safe to release surface.");
                    // The frame completer is completed at most once, because it is set to null
                    // right afterwards and a later release then finds nothing to complete.
                    FrameCompleter ssc = textureView.frameCompleter;
                    if (ssc != null) {
                        ssc.complete();
                        textureView.frameCompleter = null;
                    }
                    // The Surface is released only after any pending completer has been signalled.
                    surface.release();
                    // Each field is cleared only if it still holds the exact future or source this
                    // task captured; if a newer one has replaced it meanwhile, it is left in place
                    // so the newer surface is not dropped.
                    if (textureView.surfaceReleaseFuture == settableSurface) {
                        textureView.surfaceReleaseFuture = null;
                    }
                    if (textureView.surfaceSource == surfaceSource) {
                        textureView.surfaceSource = null;
                    }
                    break;
                case 7:
                    PendingCall pendingCall = (PendingCall) first;
                    CallHandler callHandler = (CallHandler) second;
                    Result2 result2 = (Result2) third;
                    ResultListener resultListener = (ResultListener) fourth;
                    // The call's key, the result and the listener are handed together to the
                    // handler's deliver.
                    callHandler.deliver(pendingCall.key, result2, resultListener);
                    break;
                case 8:
                    ConnectedControllers controllers = (ConnectedControllers) first;
                    AtomicBoolean atomicBoolean = (AtomicBoolean) second;
                    PendingCommand pendingCommand = (PendingCommand) third;
                    AtomicBoolean atomicBoolean2 = (AtomicBoolean) fourth;
                    Object object = controllers.lock;
                    // The check and the execution both happen under the controllers lock, so a
                    // thread that sets atomicBoolean while holding the same lock sees the command
                    // either fully executed or never started. When atomicBoolean is already set,
                    // the command is skipped and atomicBoolean2 records that skip.
                    synchronized (object) {
                        if (atomicBoolean.get()) {
                            atomicBoolean2.set(true);
                        } else {
                            controllers.execute(pendingCommand);
                        }
                    }
                    break;
                case 9:
                    NotificationCoordinator coordinator = (NotificationCoordinator) first;
                    Future future = (ListenableFuture) second;
                    ControllerListener listener = (ControllerListener) third;
                    Session session = (Session) fourth;
                    coordinator.getClass();
                    try {
                        // A zero timeout means the future must already be done; if it is not yet
                        // complete, TimeoutException follows and the session is removed, just as
                        // for a cancelled or failed future.
                        Controller controller = (Controller) (future.get(0L, TimeUnit.MILLISECONDS));
                        Controller activeController = coordinator.controllerFor(session);
                        boolean active;
                        // The listener starts active only when a controller exists for the
                        // session, its timeline is non-empty, and its playback state is not 1; a
                        // null controller, an empty timeline or state 1 each give false.
                        if (activeController != null && !activeController.getTimeline().isEmpty() && activeController.getPlaybackState() != 1) {
                            active = true;
                        } else {
                            active = false;
                        }
                        listener.setActive(active);
                        // The listener is attached after its active flag is set, so it begins from
                        // the state just computed.
                        controller.addListener(listener);
                    } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                        // Any failure to obtain the controller removes the session from the
                        // service instead of propagating.
                        coordinator.service.removeSession(session);
                    }
                    break;
                case 10:
                    NotificationCoordinator commandCoordinator = (NotificationCoordinator) first;
                    Controller commandController = (Controller) second;
                    String action = (String) third;
                    Bundle bundle = (Bundle) fourth;
                    commandCoordinator.getClass();
                    commandController.verifyThread();
                    ControllerImpl impl = commandController.impl;
                    // A disconnected controller yields SessionCommands.EMPTY, so no command can
                    // match and nothing is sent.
                    SessionCommands commands = !impl.isConnected() ? SessionCommands.EMPTY : impl.getSessionCommands();
                    for (Iterator it = commands.commands.iterator(); it.hasNext(); ) {
                        SessionCommand candidate = (SessionCommand) it.next();
                        // Only commands whose code is 0 are compared by action, and the first one
                        // with an equal action is taken.
                        if (candidate.code == 0 && candidate.action.equals(action)) {
                            matchedCommand = candidate;
                            break;
                        }
                    }
                    if (matchedCommand != null) {
                        commandController.verifyThread();
                        ControllerImpl currentImpl = commandController.impl;
                        SessionCommands currentCommands;
                        // The commands are read again from the controller's current impl, and
                        // sending goes ahead only if that set still contains the matched command.
                        if (!currentImpl.isConnected()) {
                            currentCommands = SessionCommands.EMPTY;
                        } else {
                            currentCommands = currentImpl.getSessionCommands();
                        }
                        currentCommands.getClass();
                        if (currentCommands.commands.contains(matchedCommand)) {
                            // The new command carries the caller's bundle together with the
                            // action, while the send itself gets Bundle.EMPTY as its arguments.
                            SessionCommand customCommand = new SessionCommand(bundle, action);
                            Bundle emptyArgs = Bundle.EMPTY;
                            commandController.verifyThread();
                            ControllerImpl sendImpl = commandController.impl;
                            // If the impl is no longer connected, an already finished future
                            // holding SessionResult(-100) is used instead of a send. The
                            // DispatchCallback with case 16 therefore still runs either way, on
                            // the completing thread, because the executor is direct.
                            Futures.addCallback(sendImpl.isConnected() ? sendImpl.sendCustomCommand(customCommand, emptyArgs)
                                            : Futures.immediateFuture(new SessionResult(-100)),
                                    new DispatchCallback(16, commandCoordinator, action), MoreExecutors.directExecutor());
                        }
                    }
                    break;
                case 11:
                    SessionCore sessionCore = (SessionCore) first;
                    AtomicReference resultRef = (AtomicReference) second;
                    ControllerInfo controllerInfo = (ControllerInfo) third;
                    Latch latch = (Latch) fourth;
                    // The result is stored before the latch opens, so a thread waiting on the
                    // latch reads the connection result as soon as it is released.
                    resultRef.set(sessionCore.connectionHandler.connect(controllerInfo));
                    latch.open();
                    break;
                case 12:
                    Flags flags = (Flags) first;
                    ControllerInfo connectingController = (ControllerInfo) second;
                    SessionImpl sessionImpl = (SessionImpl) third;
                    ControllerCallback vRef = (ControllerCallback) fourth;
                    ConnectedControllers connectedControllers = flags.controllers;
                    // connected stays false on every early return or exception, and the finally
                    // block then calls onDisconnected(0); it becomes true only after onConnected
                    // returns normally.
                    boolean connected = false;
                    try {
                        // The controller leaves the pending set first, whether or not the
                        // connection then succeeds.
                        flags.pendingControllers.remove(connectingController);
                        if (sessionImpl.isReleased()) {
                            // Even on this return, the finally block runs and sends
                            // onDisconnected(0) to the callback.
                            return;
                        }
                        ControllerCallbackStub callbackStub = (ControllerCallbackStub) connectingController.callback;
                        com.bumptech.glide.c_2.u(callbackStub);
                        IBinder iBinder = callbackStub.remote.asBinder();
                        ConnectionResult connectionResult = sessionImpl.onConnect(connectingController);
                        // A repeated request only logs a warning; the controller is still added
                        // again with the newly granted commands.
                        if (connectedControllers.isConnected(connectingController)) {
                            LogHelper.warn("MediaSessionStub", "Controller " + connectingController + " has sent connection request multiple times");
                        }
                        connectedControllers.add(iBinder, connectingController, connectionResult.commands, connectionResult.playerCommands);
                        SequenceCounter sequenceCounter = connectedControllers.getSequencer(connectingController);
                        com.bumptech.glide.c_2.u(sequenceCounter);
                        Recorder recorder = sessionImpl.player;
                        // The player info comes from a snapshot of the player taken at this
                        // moment.
                        PlayerInfo playerInfo = flags.toPlayerInfo(recorder.snapshot());
                        Object obj = ConnectionState.defaultValue;
                        PendingIntent pendingIntent = sessionImpl.sessionActivity;
                        ImmutableList fbc = connectionResult.customLayout;
                        // The layout returned by onConnect is used when it is not null; otherwise
                        // the session's own custom layout is used.
                        if (fbc != null) {
                        } else {
                            fbc = sessionImpl.customLayout;
                        }
                        SessionCommands grantedCommands = connectionResult.commands;
                        PlayerCommands grantedPlayerCommands = connectionResult.playerCommands;
                        PlayerCommands availableCommands = recorder.getAvailableCommands();
                        Bundle extras = sessionImpl.legacyStub.compatSession.getExtras();

                        ConnectionState obj3;

                        obj3 = new ConnectionState(1002000300, 2,
                                flags,
                                pendingIntent,
                                fbc,
                                grantedCommands,
                                grantedPlayerCommands,
                                availableCommands,
                                extras,
                                playerInfo);

                        // Checked again after the state is built, so a session released in the
                        // meantime gets onDisconnected(0) from the finally block instead of
                        // onConnected.
                        if (sessionImpl.isReleased()) {
                            return;
                        }
                        try {
                            // The sequence number is drawn from this controller's counter and
                            // passed with the bundle to onConnected.
                            int sequence1 = sequenceCounter.nextSequence();
                            Bundle restoredUnion;
                            if (vRef instanceof LocalControllerCallback) {
                                // Local callbacks receive the state wrapped in a binder
                                restoredUnion = new Bundle();
                                StateBinder idBundleBinderRef = new StateBinder(obj3);
                                BundleHelper.putBinder(restoredUnion, ConnectionState.binderKey, idBundleBinderRef);
                            } else {
                                // Remote callbacks get the state serialised for the controller's
                                // interfaceVersion instead of wrapped in a binder.
                                restoredUnion = obj3.toBundle(connectingController.interfaceVersion);
                            }
                            vRef.onConnected(sequence1, restoredUnion);
                            connected = true;
                        } catch (RemoteException remoteException2) {
                        }
                        if (connected) {
                            if (sessionImpl.allowSystemController && SessionImpl.isSystemController(connectingController)) {
                            } else {
                                sessionImpl.callback.getClass();
                            }
                        }
                    } finally {
                        if (!connected) {
                            try {
                                // A RemoteException from onDisconnected is ignored, so this
                                // cleanup never throws out of the finally block.
                                vRef.onDisconnected(0);
                            } catch (RemoteException remoteException) {
                            }
                        }
                    }
                    break;
                case 13:
                    SessionImpl boundRef = (SessionImpl) first;
                    SettableFuture resultFuture = (SettableFuture) second;
                    FutureConsumer consumer = (FutureConsumer) third;
                    ListenableFuture listenableFuture3 = (ListenableFuture) fourth;
                    int flagsLevel = Flags.defaultFlags;
                    // resultFuture is always completed: with null when the session is released or
                    // the consumer returns, or with the consumer's throwable otherwise, which is
                    // not rethrown.
                    if (boundRef.isReleased()) {
                        resultFuture.set(null);
                    } else {
                        try {
                            consumer.accept(listenableFuture3);
                            resultFuture.set(null);
                        } catch (Throwable failure) {
                            resultFuture.setException(failure);
                        }
                    }
                    break;
                case 14:
                    SessionImpl librarySession = (SessionImpl) first;
                    ControllerNotifier notifier = (ControllerNotifier) second;
                    ControllerInfo targetController = (ControllerInfo) third;
                    List library = (List) fourth;
                    flagsLevel = Flags.defaultFlags;
                    // Nothing is notified once the session is released.
                    if (!librarySession.isReleased()) {
                        notifier.notifyChanged(librarySession.player, targetController, library);
                    }
                    break;
                case 15:
                    // The JSON object, both strings and the listener go unchanged to the static
                    // ViewOnClickListener.a.
                    ViewOnClickListener.a((JSONObject) first, (String) second, (ViewOnClickListener) third, (String) fourth);
                    break;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; checked exceptions leave
            // run() without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is unchecked and lets a checked throwable leave a
        // method that declares none; the throwable is not wrapped or changed.
        throw (T) thrown;
    }
}
