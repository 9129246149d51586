/*
 * Bundles many unrelated single-method callbacks into one class: each instance stores an integer
 * kind and one target object, and each interface method casts the target to the type it needs and,
 * where it switches on the kind, runs the matching branch. Any kind a method does not list goes to
 * its default branch, and several methods ignore the kind entirely. The kind must be paired with a
 * target of the matching type, since a mismatch only shows as a ClassCastException when the
 * callback fires. Instances can chain: the default branch of invoke runs its target as a
 * PlayerTask, and runWith here forwards the player handle to its own target's accept.
 */
package com.google.firebase.crashlytics.internal;

import accessibility.ViewCommand;
import accessibility.ViewCommandArgs;

import app.ui.binding.AttachmentItemBinding;

import camera.CapturedImage;
import camera.CollectionUtils;
import camera.PendingImageTracker;
import camera.ProcessingPipeline;
import camera.SynchronizedImageHandler;

import capture.CaptureTask;
import capture.FenceTask;
import capture.ResultSets;
import capture.ResultWaiter;
import capture.ZslController;

import app.cast.CastUtils;

import checks.FlagPredicate;

import common.LogUtil;
import common.ValueConsumer;

import core.SingletonHolder;

import D1.j_2;

import dialogs.DialogClickListener;

import futures.AsyncTransform;
import futures.ImmediateFutures;

import items.ListItem;

import listeners.ValueListener;

import mappings.CastStatusMappings;

import nav.ActivityDestination;
import nav.Destination;
import nav.DestinationGraph;
import nav.NavigationOptions;

import player.CommandSet;

import results.ResultCallback;

import session.ButtonFilter;
import session.ClientInfo;
import session.ConnectionInfo;
import session.ControllerCallback;
import session.ControllerConstants;
import session.ControllerTask;
import session.ControllerUpdate;
import session.PlaybackPosition;
import session.PlayerHandle;
import session.PlayerTask;
import session.PositionChecks;
import session.ResultCode;
import session.SessionBinder;
import session.SessionController;
import session.SessionControllerImpl;
import session.SessionImpl;
import session.SessionStub;
import session.SessionTask;
import session.SessionTokenData;

import tasks.DispatchRunnable;

import threading.ThreadGuard;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.w_2;
import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.I_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;

import com.amplifyframework.devmenu.DeveloperMenu;
import com.amplifyframework.devmenu.DeveloperMenuActivity;
import com.bumptech.glide.c_2;
import com.garreno.app.ui.MainActivity;
import com.garreno.app.ui.cast.ChooseCastMethodFragment;
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;
import com.garreno.app.ui.main.home.HomeFragment;
import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.garreno.app.utils.cast.CastPlayStatus;
import com.garreno.app.utils.webview.WebviewFragment;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.User;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Shared implementation of many single-method callbacks: {@link #a_2} selects the behaviour and
 * {@link #b} holds the object the callback works on.
 */
public final class a implements
  Deferred.DeferredHandler,
  Continuation,
  SuccessContinuation,
  Transformer,
  EventListener.Factory,
  ValueConsumer,
  ControllerUpdate,
  ControllerTask,
  SessionTask,
  PlayerTask,
  NavigationBarView.OnItemSelectedListener,
  DeveloperMenu.HideAction,
  ResultCallback,
  CastStateListener,
  ValueListener,
  SynchronizationGuard.CriticalSection,
  ViewCommand,
  CanvasCompat.CanvasOperation,
  AsyncTransform,
  H_2 {
    /**
     * Branch selector; each method tests only its own values, such as 16 and 18 in onResult or 24
     * to 26 in execute, and sends every other value to its default branch.
     */
    public final int a_2;
    /**
     * Object the callback acts on, cast on each call to the type its branch needs; a target of the
     * wrong type fails only when that branch runs.
     */
    public final Object b;

    /**
     * Takes the target first and the kind second; both fields are final, so an instance keeps one
     * behaviour for its whole life.
     */
    public a(Object target, int kind) {
        this.a_2 = kind;
        this.b = target;
    }

    @Override
    public final void dispatch(ControllerCallback callback, int sequence) throws RemoteException {
        // Only kind 6 forwards the target as a PendingIntent with the sequence number; every other
        // kind just calls getClass on the callback, so a null callback throws NullPointerException
        // and nothing is sent.
        switch (this.a_2) {
            case 6:
                callback.sendPendingIntent(sequence, (PendingIntent) this.b);
                break;

            default:
                callback.getClass();
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 appends the incoming ListItem to the builder held as target; any other kind
        // treats the argument as a PlayerHandle and gives it the target Surface as its video
        // surface.
        switch (this.a_2) {
            case 0:
                ((ImmutableList.Builder<ListItem>) this.b).add((ListItem) obj);
                break;
            default:
                ((PlayerHandle) obj).setVideoSurface((Surface) this.b);
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.a_2) {
            case 16: {
                MainActivity m = (MainActivity) this.b;
                boolean flag = (Boolean) result;
                int i = MainActivity.dummyIndex;
                w6.g_2.k(m, "this$0");
                // A granted result passes the view model's pendingFlag through to
                // handlePermissionGranted, true giving true and false giving false; only a denied
                // result reaches the snackbar below.
                if (flag) {
                    if (m.getViewModel().pendingFlag) {
                        m.handlePermissionGranted(true);
                        break;
                    }
                    m.handlePermissionGranted(false);
                    break;
                }
                AttachmentItemBinding attachmentItemBinding = m.binding;
                w6.g_2.h(attachmentItemBinding);
                View rootView = ((CoordinatorLayout) attachmentItemBinding.frameLayout);
                w6.g_2.j(rootView, "frameLayout");
                CharSequence charSequence = m.getString(2132018204);
                w6.g_2.j(charSequence, "getString(...)");
                // Duration 0 is Snackbar's long length; background and text colours are resolved
                // from the root view's context with the same ids the web view branch uses.
                Snackbar snackbar = Snackbar.make(rootView, charSequence, 0);
                w6.g_2.j(snackbar, "make(...)");
                View view2 = snackbar.getView();
                Context context = rootView.getContext();
                view2.setBackgroundColor(j_2.getColor(context, 2131100794));
                snackbar.setTextColor(j_2.getColor(context, 2131100797));
                snackbar.show();
                break;
            }
            case 18: {
                PDFReaderFragment pdf = (PDFReaderFragment) this.b;
                ActivityResult activityResult = (ActivityResult) result;
                int i = PDFReaderFragment.INDEX_DEFAULT;
                w6.g_2.k(pdf, "this$0");
                w6.g_2.k(activityResult, "it");
                Intent extra = activityResult.b;
                // A null result Intent, or one whose unauthorized extra is missing or false, skips
                // the dialog and takes the else branch instead.
                if (extra != null && extra.getBooleanExtra("unauthorized", false)) {
                    // setCancelable(false) stops back presses and outside touches from closing the
                    // dialog, leaving the positive button, handled by DialogClickListener with
                    // kind 1, to close it.
                    new MaterialAlertDialogBuilder(pdf.requireContext())
                            .setTitle(pdf.getString(2132018247))
                            .setMessage(pdf.getString(2132018246))
                            .setCancelable(false)
                            .setPositiveButton(pdf.getString(2132018469), new DialogClickListener(pdf, 1))
                            .show();
                }
                else {
                    pdf.getNavController().p();
                }
                break;
            }
            default: {
                WebviewFragment fragment = (WebviewFragment) this.b;
                Map permissions = (Map) result;
                int i = WebviewFragment.NO_FLAG;
                w6.g_2.k(fragment, "this$0");
                w6.g_2.k(permissions, "result");
                Set<Map.Entry> entries = permissions.entrySet();
                Iterator it = entries.iterator();
                Object next;
                // Entries are consumed until one holds false; an empty map or one where every
                // value is true exhausts the iterator and starts the pending download. For example
                // {p1=true, p2=false} stops at p2 and shows the snackbar, and no download starts.
                do {
                    if (!it.hasNext()) {
                        String str = fragment.pendingUrl;
                        // With no pending URL the callback ends without any message even though
                        // every permission was granted.
                        if (str != null) {
                            fragment.startDownload(str);
                            return;
                        }
                        return;
                    }
                    next = it.next();
                }
                while (
                        (Boolean) ((Map.Entry) next).getValue()
                );  // Stops at the first permission that was denied
                View webView = fragment.getBinding().webView;
                w6.g_2.j(webView, "webView");
                CharSequence charSequence2 = fragment.getString(2132018204);
                w6.g_2.j(charSequence2, "getString(...)");
                Snackbar snackbar = Snackbar.make(webView, charSequence2, 0);
                w6.g_2.j(snackbar, "make(...)");
                View view2 = snackbar.getView();
                Context context = webView.getContext();
                view2.setBackgroundColor(j_2.getColor(context, 2131100794));
                snackbar.setTextColor(j_2.getColor(context, 2131100797));
                snackbar.show();
                break;
            }
        }
    }

    @Override
    public void runWith(ClientInfo session, PlayerHandle result) {
        // Ignores the kind and the client info and hands the player handle to the target consumer;
        // when the target is another instance of this class with a non-zero kind, its accept sets
        // that instance's Surface on the player.
        ValueConsumer consumer = (ValueConsumer) this.b;
        consumer.accept(result);
    }

    @Override
    public final EventListener create(Call call) {
        // Ignores the kind; each Call gets the listener that Util.a builds from the stored
        // listener and that call.
        return Util.a(((EventListener) this.b), call);
    }

    @Override
    public final void onUpdate(SessionControllerImpl controller) {
        SessionController controllerStub = controller.host;
        switch (this.a_2) {
            case 3: {
                int i = ControllerConstants.INDEX;
                // Kind 3 changes no state: when connected it only null-checks the host and its
                // listener and passes c_2.s the comparison of the current thread's Looper with the
                // application handler's Looper.
                if (controller.isConnected()) {
                    controllerStub.getClass();
                    c_2.s(Looper.myLooper() == controllerStub.applicationHandler.getLooper());
                    controllerStub.listener.getClass();
                }
                return;
            }
            case 4: {
                ConnectionInfo info = (ConnectionInfo) this.b;
                // A connection result is taken only once; a second one, detected by an already set
                // sessionBinder, logs and releases the host instead of overwriting state.
                if (controller.sessionBinder != null) {
                    LogUtil.log("MCImplBase", "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                    controllerStub.release();
                    return;
                }
                controller.sessionBinder = info.sessionBinder;
                controller.sessionCommands = info.sessionCommands;
                // The assignments inside the call store both player command sets on the controller
                // before intersecting them; the intersection, together with the session commands,
                // then decides which custom layout buttons stay enabled.
                CommandSet intersected = SessionControllerImpl.intersect(controller.playerCommandsFromSession = info.playerCommandsFromSession, controller.playerCommandsFromPlayer = info.playerCommandsFromPlayer);
                controller.intersectedCommands = intersected;
                controller.enabledButtons = ButtonFilter.filterEnabled(info.customLayout, controller.sessionCommands, intersected);
                controller.playerInfo = info.playerInfo;
                try {
                    // If linkToDeath throws because the binder is already gone, the host is
                    // released and the method returns before connectedToken is built or
                    // notifyConnected runs, while the fields assigned above stay set.
                    info.sessionBinder.asBinder().linkToDeath(controller.deathRecipient, 0);
                } catch (RemoteException e) {
                    controllerStub.release();
                    return;
                }

                SessionTokenData token = controller.token;
                int uid = token.impl.getUid();
                String packageName = token.impl.getPackageName();
                int libraryVersion = info.libraryVersion;
                int interfaceVersion = info.interfaceVersion;
                SessionBinder binder = info.sessionBinder;
                Bundle bundle;
                bundle = info.tokenExtras;
                // The connected token joins uid and package name from the original token with the
                // versions, binder and extras reported by the session; notifyConnected runs only
                // after all of these fields are set.
                controller.connectedToken = (SessionTokenData) new SessionTokenData(uid, libraryVersion, interfaceVersion, packageName, binder, bundle);
                controllerStub.notifyConnected();
                return;
            }
            default: {
                PlaybackPosition position = (PlaybackPosition) this.b;
                // A position update is dropped while disconnected or while any future is pending,
                // and replaces the stored one only if its eventTime is strictly later and
                // PositionChecks.canReplace agrees: with a stored eventTime of 100, an update at
                // 100 is ignored and one at 150 is applied if the check passes.
                if (controller.isConnected()) {
                    if (!controller.pendingFutures.isEmpty()) {
                        return;
                    }
                    PlaybackPosition current = controller.playerInfo.positionInfo;
                    if (current.eventTime < position.eventTime && PositionChecks.canReplace(position, current)) {
                        controller.playerInfo = controller.playerInfo.withPosition(position);
                    }
                }
            }
        }
    }

    @Override
    public final void e(I_2 image) {
        // Every branch runs inside this try so that checked exceptions, such as the Exception
        // AutoCloseable.close may throw in kind 1, can leave a method that declares none, by way
        // of sneakyThrow.
        try {
            switch (this.a_2) {
                case 0: {
                    ZslController zsl = (ZslController) this.b;
                    zsl.getClass();
                    try {
                        // An IllegalStateException here is only logged and a null result is
                        // skipped, so in either case nothing is enqueued.
                        CapturedImage latest = image.a();
                        if (latest != null) {
                            zsl.imageBuffer.enqueue(latest);
                        }
                    }
                    catch (IllegalStateException e) {
                        CollectionUtils.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    break;
                }
                case 1: {
                    ProcessingPipeline pipeline = (ProcessingPipeline) this.b;
                    pipeline.getClass();
                    AutoCloseable closeable = image.g();
                    try {
                        // The closeable goes to a DispatchRunnable of kind 10 on the
                        // post-processing executor; if the executor rejects the task, this method
                        // closes the closeable itself so it is not left open.
                        pipeline.postProcessExecutor.execute(new DispatchRunnable(10, pipeline, closeable));
                    }
                    catch (RejectedExecutionException e) {
                        CollectionUtils.warn("CaptureProcessorPipeline", "The executor for post-processing might have been shutting down or terminated!");
                        closeable.close();
                    }
                    break;
                }
                case 2: {
                    androidx.concurrent.futures.j_2 future = (androidx.concurrent.futures.j_2) this.b;
                    AutoCloseable acquired = null;
                    try {
                        acquired = image.a();
                        if (acquired != null) {
                            // When b returns false the acquired object is closed here; a null
                            // acquisition or an IllegalStateException goes to d instead.
                            if (!future.b(acquired)) {
                                acquired.close();
                            }
                        }
                        else {
                            future.d(new IllegalStateException("Unable to acquire image"));
                        }
                    }
                    catch (IllegalStateException e3) {
                        future.d(e3);
                    }
                    return;
                }
                case 3:
                    // Kind 3 counts the image as pending before processing it, see g.
                    g(image);
                    break;
                case 4: {
                    SynchronizedImageHandler handler = (SynchronizedImageHandler) this.b;
                    // Kind 4 holds the handler's lock for the whole of handleImage, so it is
                    // serialised with any other code synchronising on that lock.
                    synchronized (handler.lock) {
                        handler.handleImage(image);
                    }
                    break;
                }
                default: {
                    w_2 tracker = (w_2) this.b;
                    tracker.getClass();
                    // The default kind requires a non-null result from g, throwing
                    // NullPointerException otherwise, and runs ThreadGuard.check before adding it
                    // to the set held in the tracker's b.
                    CapturedImage next = image.g();
                    Objects.requireNonNull(next);
                    ThreadGuard.check();
                    ((Set) tracker.b).add(next);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object execute() {
        // Each branch returns its call's result directly as the critical section's value; every
        // kind other than 24 to 26 goes to WorkInitializer.a.
        switch (this.a_2) {
            case 24:
                return ((EventStore) this.b).cleanUp();

            case 25:
                return ((ClientHealthMetricsStore) this.b).loadClientMetrics();

            case 26:
                return Uploader.c((Uploader) this.b);

            default:
                return WorkInitializer.a((WorkInitializer) this.b);
        }
    }

    @Override
    public final Object invoke(SessionImpl session, ClientInfo player, int postActionCallback) {
        switch (this.a_2) {
            // Kind 8 prepares the call for this player and null-checks the session callback, then
            // answers with an immediate future holding ResultCode -6 without running any player
            // action.
            case 8: {
                session.prepareCall(player);
                session.callback.getClass();
                ListenableFuture immediateFuture = Futures.immediateFuture(new ResultCode(-6));
                c_2.q(immediateFuture, "Callback.onSetRating must return non-null future");
                return immediateFuture;
            }
            case 9:
                return session.setItems(player, (ImmutableList) this.b);
            case 11:
                android.support.v4.media.b_2.O(session);
                throw null;
            default:
                // A released session gets an immediate void future and neither runs the task nor
                // sends a result; otherwise result code 0 is sent only after the stored PlayerTask
                // has run on the session's player handle, so an exception from the task skips the
                // reply.
                if (session.isReleased()) {
                    return Futures.immediateVoidFuture();
                }
                ((PlayerTask) this.b).runWith(player, session.playerHandle);
                SessionStub.sendResult(player, postActionCallback, new ResultCode(0));
                return Futures.immediateVoidFuture();
        }
    }

    @Override
    public final void handle(Provider provider) {
        // Kind 0 passes the provider to the native-component proxy; every other kind needs a
        // CrashlyticsRemoteConfigListener target and uses RemoteConfigDeferredProxy.a.
        switch (this.a_2) {
            case 0:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.b, provider);
                break;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.b, provider);
        }
    }

    /**
     * Ignores the kind and finishes the developer menu activity held as target.
     */
    @Override
    public final void hideDeveloperMenu() {
        ((DeveloperMenuActivity) this.b).finish();
    }

    @Override
    public final void onCastStateChanged(int check) {
        switch (this.a_2) {
            case 17: {
                ChooseCastMethodFragment ful = (ChooseCastMethodFragment) this.b;
                int i = ChooseCastMethodFragment.VERSION;
                w6.g_2.k(ful, "this$0");
                // castEnabledState gets true only for state 3, which also shows a toast; states 1
                // and 2 do nothing further, and any value outside 1 to 4 passes the switch without
                // action.
                ful.castEnabledState.l(check == 3);
                switch (check) {
                    case 1:
                    case 2:
                        // do nothing
                        break;

                    case 3:
                        Toast.makeText(ful.requireContext(), ful.getString(2132017401), Toast.LENGTH_SHORT).show();
                        break;

                    case 4:
                        // State 4 loads the current lesson and post on the cast context with the
                        // signed-in user's API token, which is null when there is no user; a
                        // missing cast context skips loading and leaves status null.
                        CastContext castContext = ful.castContext;
                        CastPlayStatus status;
                        if (castContext != null) {
                            Context context = ful.requireContext();
                            w6.g_2.j(context, "requireContext(...)");
                            Lesson lesson = (Lesson) ful.lesson.getValue();
                            Post post = (Post) ful.post.getValue();
                            User user = ful.getCastState().getUser();
                            String apiToken = user != null ? user.getApi_token() : null;
                            status = CastUtils.loadMedia(castContext, context, lesson, post, apiToken);
                        }
                        else {
                            status = null;
                        }
                        // A null status maps to -1 and takes the default toast, the same message
                        // as mapping 2; mapping 3 clears the selected item without a toast, and
                        // the navigation call after the switch runs for every outcome.
                        switch (status == null ? -1 : CastStatusMappings.$SwitchMap$com$edm$app$utils$cast$CastPlayStatus[status.ordinal()]) {
                            case 1:
                                Toast.makeText(ful.requireContext(), ful.getString(2132017400), Toast.LENGTH_SHORT).show();
                                break;

                            case 2:
                                Toast.makeText(ful.requireContext(), ful.getString(2132017407), Toast.LENGTH_SHORT).show();
                                break;

                            case 3:
                                ful.getCastState().setSelectedItem(null);
                                break;

                            default:
                                Toast.makeText(ful.requireContext(), ful.getString(2132017407), Toast.LENGTH_SHORT).show();
                        }

                        ful.getNavController().p();
                }
                break;
            }

            case 21: {
                HomeFragment mainFragment = (HomeFragment) this.b;
                // Kind 21 and the default kind both only refresh cast state, on a HomeFragment and
                // a ProductDetailFragment target respectively.
                int i = HomeFragment.DEFAULT_INDEX;
                w6.g_2.k(mainFragment, "this$0");
                mainFragment.updateCastState();
                break;
            }

            default: {
                ProductDetailFragment product = (ProductDetailFragment) this.b;
                w6.g_2.k(product, "this$0");
                product.updateCastState();
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Called when an item in the bottom navigation menu is selected.
        NavController navController = (NavController) this.b;
        w6.g_2.k(navController, "$navController");
        w6.g_2.k(menuItem, "item");
        // The current destination and its parent graph must both exist; the parent is searched for
        // the item's id, and an ActivityDestination gets the first group of four resource ids,
        // anything else the second.
        Destination navBackStackEntry = navController.g();
        w6.g_2.h(navBackStackEntry);
        DestinationGraph parent = navBackStackEntry.parent;
        w6.g_2.h(parent);

        int container;
        int enter;
        int exit;
        int popExit;
        if (parent.findNode(menuItem.getItemId(), true) instanceof ActivityDestination) {
            container = 2130772016;
            enter = 2130772017;
            exit = 2130772018;
            popExit = 2130772019;
        }
        else {
            container = 2130837538;
            enter = 2130837539;
            exit = 2130837540;
            popExit = 2130837541;
        }

        boolean selected = false;
        boolean b2 = false;
        int i = -1;
        // Case 0 has no break and falls into the default; only items whose masked order is 0, for
        // example an order of 0, set i and b2 = true, while other items navigate with i left at -1
        // and b2 false.
        switch (menuItem.getOrder() & 196608) {
            case 0:
                // Pop up to the navigation graph's start destination when a new item is selected.
                int i2 = DestinationGraph.DEFAULT_ID;
                i = androidx.navigation.f_2.c(navController.i()).i;
                b2 = true;
            default:
                NavigationOptions options = new NavigationOptions(true, true, i, false, b2, container, enter, exit, popExit);
                try {
                    // An IllegalArgumentException from m is caught and leaves selected false;
                    // otherwise selected is true only when the new current destination is non-null
                    // and d_2.q accepts it with the item id.
                    navController.m(menuItem.getItemId(), (Bundle) null, options, null);
                    Destination current = navController.g();
                    selected = current != null && com.bumptech.glide.d_2.q(current, menuItem.getItemId());
                }
                catch (IllegalArgumentException e) {
                }
        }

        return selected;
    }

    @Override
    public final boolean perform(View view, ViewCommandArgs accessibilityNodeInfoCompat) {
        // Ignores the kind and the action arguments; only the view is passed on.
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.b, view);
    }

    @Override
    public final void run(Canvas canvas) {
        // Ignores the kind and draws by handing the canvas to MaskableFrameLayout.b.
        MaskableFrameLayout.b((MaskableFrameLayout) this.b, canvas);
    }

    @Override
    public final Task then(Object o) {
        // Ignores the kind; the ConfigContainer and the stored fetch response go to
        // ConfigFetchHandler.b, whose Task becomes this continuation's result.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.b, (ConfigContainer) o);
    }

    @Override
    public final Object then(Task task) {
        // Kinds 2 and 3 pass the finished task on with their target; every other kind needs
        // another Task as target and hands both to FirebaseRemoteConfig.d.
        switch (this.a_2) {
            case 2:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.b, task);

            case 3:
                return Utils.b((CountDownLatch) this.b, task);

            default:
                return FirebaseRemoteConfig.d((Task) this.b, task);
        }
    }

    @Override
    public final Object apply_2(Object obj) {
        // Ignores the kind and passes each SessionEvent with the stored logger to
        // EventGDTLogger.a.
        return EventGDTLogger.a((EventGDTLogger) this.b, (SessionEvent) obj);
    }

    private void g(I_2 image) {
        PendingImageTracker tracker = (PendingImageTracker) this.b;
        synchronized (tracker.lock) {
            // The pending count is raised under the lock, but processImage runs after the lock is
            // released, so processing does not hold it.
            tracker.pendingCount += 1;
        }
        tracker.processImage(image);
    }

    @Override
    public ListenableFuture apply(Object input) {
        switch (this.a_2) {
            case 0:
                FenceTask acquireFence = (FenceTask) this.b;
                Boolean booleanResult = (Boolean) input;
                acquireFence.getClass();

                // Boolean.TRUE.equals treats both false and null as not true, which returns
                // ImmediateFutures.of(null) without registering a waiter.
                if (Boolean.TRUE.equals(booleanResult)) {
                    long fence = acquireFence.timeoutNs;
                    FlagPredicate predicate = new FlagPredicate(0);
                    Set setEmpty = ResultSets.EMPTY;
                    // The waiter is added to the callbacks before its future is returned, using
                    // timeoutNs and FlagPredicate kind 0; kind 1 below does the same with the
                    // fixed CaptureTask.TIMEOUT_NS and FlagPredicate kind 1, ignoring its Void
                    // input.
                    ResultWaiter waiter = new ResultWaiter(fence, predicate);
                    acquireFence.callbacks.addListener(waiter);
                    return waiter.future;
                }
                else {
                    return ImmediateFutures.of(null);
                }

            case 1:
                Void unusedVoid = (Void) input;
                CaptureTask task = (CaptureTask) this.b;
                int LEN_TIME = CaptureTask.TASK_INDEX;
                task.getClass();
                FlagPredicate flagPredicate = new FlagPredicate(1);
                long mss = CaptureTask.TIMEOUT_NS;
                Set voidSet = ResultSets.EMPTY;
                ResultWaiter resultWaiter = new ResultWaiter(mss, flagPredicate);
                task.callbacks.addListener(resultWaiter);
                return resultWaiter.future;

            case 2:
                Void unusedResult = (Void) input;
                androidx.camera.core.a core = (androidx.camera.core.a) this.b;
                SingletonHolder holder = SingletonHolder.INSTANCE;
                // Kind 2 ignores its input and returns the future in the target's field j as it
                // is; the default kind returns the result of f on the target's d, cast to
                // ListenableFuture.
                ListenableFuture ld = core.j;
                return ld;

            default:
                Void unusedValue = (Void) input;
                androidx.camera.view.a previewImpl = (androidx.camera.view.a) this.b;
                return (ListenableFuture) previewImpl.d.f();
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is unchecked, so the
     * throwable is rethrown unchanged, checked or not; the RuntimeException return type only lets
     * callers write throw sneakyThrow(...) so the method visibly ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
