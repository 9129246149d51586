/*
 * Carries one deferred action as a kind code plus two objects, and performs it when run() is
 * called. The switch in run() casts target and argument to the types that kind expects, so a kind
 * must be paired with matching objects or a ClassCastException results. The branches cover player
 * state updates, analytics events, session and controller bookkeeping, surface swaps, future
 * propagation and table-invalidation notifications. An instance holds only its three final fields,
 * and every effect lands on the target, the argument or static state. Kinds with no case of their
 * own, such as 1 and 11, take the default branch, which expects a Runnable and a ScopedRunner.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Log;
import android.view.Surface;

import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.profileinstaller.ProfileInstallerInitializer;

import analytics.EventCollector;
import analytics.StringPayloadEvent;

import app.hls.playlist.PlaylistLoader;
import app.playback.commands.Config;
import app.playback.commands.ListenerEvent;
import app.playback.commands.MessageDispatcher;
import app.support.MultiRoleHolder;
import app.ui2.ScopedRunner;

import callback.ResultConsumer;

import com.bumptech.glide.c_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import display.VideoSurfaceHolder;

import handles.LooperHost;
import handles.LooperRequest;

import invalidation.InvalidationTrackerSupport;
import invalidation.TableObserver;

import J3.j_2;
import J3.k_2;
import J3.m_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import app.support.p_2;

import m2.b0_2;
import m2.l0_2;

import media.WindowHolder;

import p2.q_2;
import p2.u_2;

import r3.G1_2;
import r3.H0_2;
import r3.J0_2;
import r3.y0_2;

import remote.OutcomeStore;

import seeking.PositionSource;
import seeking.UnsetTimeline;

import session.BinderRegistry;
import session.ControllerBinder;
import session.ControllerHolder;
import session.ControllerRegistry;
import session.FailureEvent;
import session.Flags;
import session.LegacyCallback;
import session.PlayerSource;
import session.Recorder;
import session.ServiceImpl;
import session.Session;
import session.SessionConstants;
import session.SessionImpl;
import session.SessionListener;

import source.MediaSourceImpl;
import source.Result2;

import strictmode.StrictModeConfig;

import app.playback.commands.F_2;
import app.playback.commands.J_2;
import app.playback.commands.N_2;
import app.playback.commands.m0_2;
import app.playback.commands.o0;

import util.ContentTypeResolver;

import video.ExoPlayerOwner;
import video.ListenerBridge;
import video.SessionOwner;

import app.community.actions.g_2;

/**
 * Nothing guards against running an instance twice; each call to run() repeats the action.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run() and so decides how target and argument are cast.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        this.kind = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // z and j are scratch values: z starts true, and j starts at Long.MIN_VALUE + 1, the same
        // value that case 10 compares durations against. Case 5 reads and changes both, and case
        // 10 uses z.
        int b = this.kind;
        Object t = this.target;
        Object u = this.argument;
        boolean z = true;
        long j = -9223372036854775807L;
        switch (b) {
            case 21:
                LegacyCallback legacyCallback = (LegacyCallback) t;
                y0_2 controllerInfo = (y0_2) u;
                int mode = Session.mode;
                try {
                    // A RemoteException is logged together with the controller and then swallowed,
                    // so the runnable still completes.
                    legacyCallback.onController(controllerInfo);
                    return;
                } catch (RemoteException e) {
                    q_2.i("MediaSessionLegacyStub", "Exception in " + controllerInfo, e);
                    return;
                }
            case 0:
                ((PostAdapter) t).onFontRetrieved((Typeface) u);
                return;
            case 2:
                String str = (String) t;
                Violation violation = (Violation) u;
                d2.a policy = StrictModeConfig.policy;
                g_2.k(violation, "$violation");
                // The violation is logged and then rethrown, so this branch never returns
                // normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 3:
                // The value of pendingResult.e() goes straight to the consumer on whatever thread
                // runs this.
                u_2 pendingResult = (u_2) t;
                ((ResultConsumer) u).accept(pendingResult.e());
                return;
            case 4:
                SettableFuture settable = (SettableFuture) t;
                ListenableFuture future = (ListenableFuture) u;
                int level = ContentTypeResolver.apiLevel;
                // Cancellation flows one way: only a cancelled settable cancels future. The false
                // argument means a running task is not interrupted. If settable is not cancelled,
                // nothing happens.
                if (settable.isCancelled()) {
                    future.cancel(false);
                    return;
                }
                return;
            case 5:
                J_2 exoPlayerImpl = (J_2) t;
                N_2 playbackInfoUpdate = (N_2) u;
                int remaining = exoPlayerImpl.G - playbackInfoUpdate.c;
                exoPlayerImpl.G = remaining;
                if (playbackInfoUpdate.d) {
                    exoPlayerImpl.H = playbackInfoUpdate.e;
                    exoPlayerImpl.I = true;
                }
                if (playbackInfoUpdate.f) {
                    exoPlayerImpl.J = playbackInfoUpdate.g;
                }
                if (remaining == 0) {
                    b0_2 timeline = playbackInfoUpdate.b.timeline;
                    // When w() is false on the current timeline but true on the new one, j0 and k0
                    // are reset to -1 and 0.
                    if (!exoPlayerImpl.i0.timeline.w() && timeline.w()) {
                        exoPlayerImpl.j0 = -1;
                        exoPlayerImpl.k0 = 0;
                    }
                    if (!timeline.w()) {
                        // The new timeline's X array is matched index by index with the entries of
                        // o. The boolean passed to c_2.s is whether the two counts agree.
                        List timelines = Arrays.asList(((o0) timeline).X);
                        c_2.s(timelines.size() == exoPlayerImpl.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((app.playback.commands.H_2) exoPlayerImpl.o.get(index)).c = (b0_2) timelines.get(index);
                        }
                    }
                    if (exoPlayerImpl.I) {
                        // An unchanged period and position needs no new start position.
                        if (playbackInfoUpdate.b.periodId.equals(exoPlayerImpl.i0.periodId)
                                && playbackInfoUpdate.b.requestedPosition == exoPlayerImpl.i0.position) {
                            z = false;
                        }
                        if (z) {
                            // For an ad period, or when w() is true, the requested position is
                            // used directly. Otherwise n() is called with the period uid and the
                            // holder n, and the holder's offset is added afterwards. Example: a
                            // requested position of 5000 with an offset of 2000 gives 7000.
                            if (timeline.w() || playbackInfoUpdate.b.periodId.isAd()) {
                                j = playbackInfoUpdate.b.requestedPosition;
                            } else {
                                Config info = playbackInfoUpdate.b;
                                Result2 mediaPeriodId = info.periodId;
                                long l = info.requestedPosition;
                                Object periodUid = mediaPeriodId.periodUid;
                                WindowHolder period = exoPlayerImpl.n;
                                timeline.n(periodUid, period);
                                j = l + period.offset;
                            }
                        }
                    } else {
                        z = false;
                    }
                    exoPlayerImpl.I = false;
                    exoPlayerImpl.v1(playbackInfoUpdate.b, 1, exoPlayerImpl.J, z, exoPlayerImpl.H, j, -1, false);
                    return;
                }
                return;
            case 6:
                MessageDispatcher handleActionMessageDispatcher = (MessageDispatcher) t;
                m0_2 playerMessage = (m0_2) u;
                // getClass() throws NullPointerException here if the dispatcher is null, before
                // the static deliver call is made.
                handleActionMessageDispatcher.getClass();
                try {
                    MessageDispatcher.deliver(playerMessage);
                    return;
                } catch (ExoPlaybackException e) {
                    q_2.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 7:
                MultiRoleHolder holder = (MultiRoleHolder) t;
                String text = (String) u;
                F_2 wrapper = (F_2) holder.secondary;
                level = ContentTypeResolver.apiLevel;
                EventCollector collector = (EventCollector) wrapper.a.r;
                u2.b_2 eventTime = collector.currentEventTime();
                // Sends event code 1012 with payload flag 0. Cases 15 and 14 send 1019 and 1030
                // through the same collector path.
                collector.send(eventTime, 1012, new StringPayloadEvent(eventTime, text, 0));
                return;
            case 8:
                LooperRequest request = (LooperRequest) t;
                androidx.media3.common.b_2 format = (androidx.media3.common.b_2) u;
                LooperHost host = request.host;
                // Acquisition happens only while the host's referenceCount is non-zero and this
                // request has not been released; otherwise the request is dropped without any log.
                if (!(host.referenceCount == 0 || request.released)) {
                    Looper looper = host.looper;
                    looper.getClass();
                    // The request joins host.references only after acquire returns and its result
                    // is stored.
                    request.acquired = host.acquire(looper, request.dispatcher, format, false);
                    host.references.add(request);
                }
                return;
            case 9:
                PlaylistLoader hlsLoader = (PlaylistLoader) t;
                Uri uri = (Uri) u;
                // loadPending is cleared before load(uri) is called, so it already reads false
                // while the load runs.
                hlsLoader.loadPending = false;
                hlsLoader.load(uri);
                return;
            case 10:
                MediaSourceImpl adaptiveMediaSourceCustom = (MediaSourceImpl) t;
                PositionSource positionSource = (PositionSource) u;
                // A non-null metadata replaces the incoming source with an UnsetTimeline built
                // from the sentinel value.
                adaptiveMediaSourceCustom.positionSource = adaptiveMediaSourceCustom.metadata == null ? positionSource : new UnsetTimeline(-9223372036854775807L);
                // If the incoming source reports the sentinel duration while a real duration is
                // already stored, the chosen source is wrapped in G2.H_2 together with this media
                // source.
                if (positionSource.getDuration() == -9223372036854775807L && adaptiveMediaSourceCustom.duration != -9223372036854775807L) {
                    adaptiveMediaSourceCustom.positionSource = new G2.H_2(adaptiveMediaSourceCustom, adaptiveMediaSourceCustom.positionSource);
                }
                // duration is then read from whichever source was finally chosen.
                adaptiveMediaSourceCustom.duration = adaptiveMediaSourceCustom.positionSource.getDuration();
                // live is true only when lengthKnown is false and the incoming duration is the
                // sentinel; dataType then becomes 7, and otherwise 1.
                if (adaptiveMediaSourceCustom.lengthKnown || positionSource.getDuration() != -9223372036854775807L) {
                    z = false;
                }
                adaptiveMediaSourceCustom.live = z;
                adaptiveMediaSourceCustom.dataType = z ? 7 : 1;
                adaptiveMediaSourceCustom.listener.onSourceInfoRefreshed(adaptiveMediaSourceCustom.duration, positionSource.isSeekable(), adaptiveMediaSourceCustom.live);
                // finishPrepare() runs only while prepared is false. Otherwise the refresh ends
                // after the listener is notified.
                if (!adaptiveMediaSourceCustom.prepared) {
                    adaptiveMediaSourceCustom.finishPrepare();
                    return;
                }
                return;
            case 23:
                int serviceFlags = ServiceImpl.flags;
                J0_2 buttonSession = (J0_2) t;
                y0_2 buttonController = buttonSession.e();
                // Without a controller from e(), one is built from the package of the intent's
                // component. When the intent has no component, the fixed service class name is
                // used instead.
                if (buttonController == null) {
                    ComponentName componentName = ((Intent) u).getComponent();
                    if (componentName != null) {
                        str = componentName.getPackageName();
                    } else {
                        str = "androidx.media3.session.MediaSessionService";
                    }
                    buttonController = new y0_2(new OutcomeStore(str, -1, -1), 1002000300, 3, false, null, Bundle.EMPTY);
                }
                // A false result from n() is only logged; the intent is not retried.
                if (!buttonSession.n(buttonController, (Intent) u)) {
                    q_2.b("MSessionService", "Ignored unrecognized media button intent.");
                    return;
                }
                return;
            case 12:
                SessionOwner sessionOwner = (SessionOwner) t;
                l0_2 videoSize = (l0_2) u;
                ListenerBridge bridge = sessionOwner.bridge;
                // getClass() fails fast with NullPointerException when bridge is null.
                bridge.getClass();
                bridge.target.onVideoSizeChanged(videoSize);
                return;
            case 13:
                ExoPlayerOwner playerOwner = (ExoPlayerOwner) t;
                l0_2 videoSize2 = (l0_2) u;
                playerOwner.getClass();
                level = ContentTypeResolver.apiLevel;
                J_2 exoPlayerImpl2 = ((F_2) playerOwner.listener).a;
                // g0 is assigned before event 25 is sent with the same size.
                exoPlayerImpl2.g0 = videoSize2;
                exoPlayerImpl2.l.sendEvent(25, new ListenerEvent(videoSize2));
                return;
            case 14:
                ExoPlayerOwner errorOwner = (ExoPlayerOwner) t;
                Exception exception = (Exception) u;
                errorOwner.getClass();
                level = ContentTypeResolver.apiLevel;
                EventCollector errorCollector = (EventCollector) ((F_2) errorOwner.listener).a.r;
                u2.b_2 errorTime = errorCollector.currentEventTime();
                errorCollector.send(errorTime, 1030, new FailureEvent(errorTime, exception, 0));
                return;
            case 15:
                ExoPlayerOwner payloadOwner = (ExoPlayerOwner) t;
                String payload = (String) u;
                payloadOwner.getClass();
                level = ContentTypeResolver.apiLevel;
                EventCollector payloadCollector = (EventCollector) ((F_2) payloadOwner.listener).a.r;
                u2.b_2 payloadTime = payloadCollector.currentEventTime();
                payloadCollector.send(payloadTime, 1019, new StringPayloadEvent(payloadTime, payload, 1));
                return;
            case 16:
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) t;
                SurfaceTexture surfaceTexture = (SurfaceTexture) u;
                // Swap in the new surface, then release the previous texture and surface.
                SurfaceTexture oldTexture = surfaceHolder.surfaceTexture;
                Surface oldSurface = surfaceHolder.surface;
                Surface surface = new Surface(surfaceTexture);
                surfaceHolder.surfaceTexture = surfaceTexture;
                surfaceHolder.surface = surface;
                // Every listener receives the new surface through r1 before the old texture and
                // surface are released. Either of the old objects may be null, and is then
                // skipped.
                for (F_2 listener : (CopyOnWriteArrayList<F_2>) surfaceHolder.listeners) {
                    listener.a.r1(surface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 17:
                androidx.media3.session.a controller = (androidx.media3.session.a) t;
                MediaSessionCompat$Token token = (MediaSessionCompat$Token) u;
                // A fresh p_2 built from a_2 and the token replaces g, and J() is then called on
                // it with e and b.e.
                p_2 semMediaController = new p_2(controller.a_2, token);
                controller.g = semMediaController;
                semMediaController.J(controller.e, controller.b.e);
                return;
            case 18:
                SessionImpl sessionImpl = (SessionImpl) t;
                SessionListener sessionListener = (SessionListener) u;
                int sessionVersion = SessionConstants.version;
                // Events are delivered only while the session is not released; after release the
                // listener is skipped.
                if (!sessionImpl.released) {
                    sessionListener.onSessionEvent(sessionImpl);
                    return;
                }
                return;
            case 19:
                J0_2 mediaSession = (J0_2) t;
                Recorder playerWrapper = (Recorder) u;
                // The player and its H0_2 listener are stored before the legacy stub is notified.
                // A RemoteException from the stub is only logged, so activation and state setup
                // still run.
                Session legacySession = mediaSession.h;
                mediaSession.s = playerWrapper;
                H0_2 registration = new H0_2(mediaSession, playerWrapper);
                playerWrapper.addListener(registration);
                mediaSession.u = registration;
                try {
                    legacySession.stub.dispatch(0, null, playerWrapper);
                } catch (RemoteException e) {
                    q_2.e("MSImplBase", "Exception in using media1 API", e);
                }
                legacySession.state.setActive(true);
                // r is built from the player after activation, and f() receives the player's
                // current value last.
                mediaSession.r = playerWrapper.createState();
                mediaSession.f(playerWrapper.current());
                return;
            case 20:
                J0_2 pendingSession = (J0_2) t;
                SettableFuture resultFuture = (SettableFuture) u;
                int sessionConstant = J0_2.B;
                // Completes the future with the value of o(), evaluated on the thread running this
                // runnable.
                resultFuture.set(pendingSession.o());
                return;
            case 22:
                ListenableFuture commandFuture = (ListenableFuture) t;
                ResultReceiver receiver = (ResultReceiver) u;
                mode = Session.mode;
                G1_2 result;
                try {
                    // get() blocks the running thread until the command future completes.
                    G1_2 value = (G1_2) commandFuture.get();
                    c_2.q(value, "SessionResult must not be null");
                    result = value;
                } catch (CancellationException e) {
                    q_2.i("MediaSessionLegacyStub", "Custom command cancelled", e);
                    // Cancellation maps to a result built with 1, and execution failure or
                    // interruption maps to one built with -1. In every case the receiver gets
                    // exactly one send.
                    result = new G1_2(1);
                } catch (ExecutionException | InterruptedException e) {
                    q_2.i("MediaSessionLegacyStub", "Custom command failed", e);
                    result = new G1_2(-1);
                }
                receiver.send(result.a, result.b);
                return;
            case 24:
                ControllerRegistry registry = (ControllerRegistry) t;
                ControllerHolder firstController = (ControllerHolder) u;
                serviceFlags = ServiceImpl.flags;
                // The entry is removed whether or not it exists. cancel runs only if a future was
                // stored, and callback is cleared in both cases.
                ListenableFuture firstControllerKey = (ListenableFuture) registry.pendingFutures.remove(firstController);
                if (firstControllerKey != null) {
                    PlayerSource.cancel(firstControllerKey);
                }
                firstController.controller.callback = null;
                return;
            case 25:
                Flags flags = (Flags) t;
                int flagCount = Flags.count;
                flags.getClass();
                ControllerBinder controllerBinder = (ControllerBinder) u;
                BinderRegistry binderRegistry = flags.registry;
                // The lookup is by the binder object, so an unknown binder changes nothing.
                y0_2 found = binderRegistry.lookup(controllerBinder.asBinder());
                if (found != null) {
                    binderRegistry.remove(found);
                    return;
                }
                return;
            case 26:
                Flags sessionFlags = (Flags) t;
                sessionFlags.registry.add((y0_2) u);
                return;
            case 27:
                ProfileInstallerInitializer.b((ProfileInstallerInitializer) t, (Context) u);
                return;
            case 28:
                TableObserver tableObserver = (TableObserver) t;
                String[] tables = (String[]) u;
                int trackerVersion = InvalidationTrackerSupport.version;
                g_2.k(tableObserver, "this$0");
                g_2.k(tables, "$tables");
                m_2 tracker = tableObserver.tracker;
                // Arrays.copyOf gives the observers their own array, so later changes to tables do
                // not reach them.
                String[] tablesCopy = (String[]) Arrays.copyOf(tables, tables.length);
                tracker.getClass();
                g_2.k(tablesCopy, "tables");
                // Entries are iterated while holding the lock on tracker.k. Observers whose a()
                // returns true are skipped.
                synchronized (tracker.k) {
                    for (Map.Entry entry : tracker.k) {
                        g_2.j(entry, "(observer, wrapper)");
                        j_2 observer = (j_2) entry.getKey();
                        k_2 observerWrapper = (k_2) entry.getValue();
                        if (!observer.a()) {
                            observerWrapper.b(tablesCopy);
                        }
                    }
                }
                return;
            default:
                Runnable command = (Runnable) t;
                ScopedRunner runner = (ScopedRunner) u;
                g_2.k(command, "$command");
                g_2.k(runner, "this$0");
                try {
                    // scheduleNext() runs in finally, so the next task is scheduled even if
                    // command throws; the exception still propagates afterwards.
                    command.run();
                    return;
                } finally {
                    runner.scheduleNext();
                }
        }
    }
}
