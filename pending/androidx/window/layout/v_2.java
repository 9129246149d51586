/*
 * Runs one of twenty-nine numbered actions, or a default action for any other number, on two
 * captured objects whose types depend on that number. run() switches on the action, casts both
 * operands to what that branch expects, and then either forwards them to a static helper or does
 * the work inline. The inline work includes routing a notification tap to a screen, wiring a PDF
 * page pager, and building and binding camera use cases. Throwables that a branch does not catch
 * leave run() as the same object through rethrow, so checked exceptions from future lookups escape
 * unchanged.
 */
package androidx.window.layout;

import B.o0;

import N.I_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.U_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.G_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.N_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.core.ProgressBarAnimation;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.internal.InternalCallback;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.category.Category;
import com.garreno.app.R;
import com.garreno.app.ui.MainActivity;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.certificates.CertificatesFragment;
import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.garreno.app.ui.stories.camera.CaptureButton;
import com.garreno.app.ui.stories.camera.StoriesCameraFragment;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.NotificationDirection;
import com.garreno.persistence.model.Post;
import com.garreno.persistence.model.Product;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.util.concurrent.ListenableFuture;

import app.ui.binding.PdfReaderBinding;
import app.ui.binding.ProfileCardBinding;
import databinding.StoriesCameraBinding;

import intents.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Future;

import kotlin.Pair;

import app.navigation2.LessonDetailRunnable;

import lessons.LessonAdapter;

import main.NavigationRunnable;

import pager.PageChangeCallback;

import app.pdf.PageAdapter;
import app.pdf.PdfThumbnailCache;

import product.ProductDetailCompanion;

import app.util.media.AppUtils;

import app.observers.E0_2;
import app.observers.F0_2;
import app.observers.z0_2;

/**
 * Runs one of several small actions, chosen by {@code a_2}, on the two captured objects.
 */
public final class v_2 implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 each have their own case, and every other value,
     * negative ones included, runs the default ViewIndexer.a branch.
     */
    public final int a_2;
    /**
     * First operand. Its required type depends on a_2, and a wrong type fails with
     * ClassCastException only when run() casts it, not at construction.
     */
    public final Object b;
    /**
     * Second operand, cast per branch like b. In case 27 it holds the Bundle while b holds the
     * event name string, so the two roles are not fixed by position.
     */
    public final Object c;

    public v_2(int action, Object first, Object second) {
        this.a_2 = action;
        b = first;
        c = second;
    }

    /**
     * Body of case 4. Under the worker's f lock it either completes the worker's future i with a
     * new c4.j_2 when g is set, or calls k on i with the inner future. Both the check of g and the
     * chosen call on i happen while the same lock on f is held.
     */
    private final void a() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) b;
        ListenableFuture listenableFuture = (ListenableFuture) c;
        w6.g_2.k(constraintTrackingWorker, "this$0");
        w6.g_2.k(listenableFuture, "$innerFuture");
        synchronized (constraintTrackingWorker.f) {
            if (constraintTrackingWorker.g) {
                androidx.work.impl.utils.futures.b_2 future = constraintTrackingWorker.i;
                w6.g_2.j(future, "future");
                String tag = o4.a.a;
                future.i(new c4.j_2());
            } else {
                constraintTrackingWorker.i.k(listenableFuture);
            }
        }
    }

    /**
     * Each branch returns on its own, so no case falls through into the next, and the locals
     * declared before the switch start fresh on every run.
     */
    @Override
    public final void run() {
        try {
            int action = this.a_2;
            // Shared defaults. visibility starts at 8 (View.GONE) for the switch-camera button in
            // case 17, and nextVisibility starts at 0 (View.VISIBLE) for the next-page button in
            // case 10. result starts at null: case 10 prints it when there is no renderer, and
            // cases 17 and 18 use it as a marker that a value was found.
            int visibility = 8;
            int nextVisibility = 0;
            Float minZoom = null;
            InputMethodManager manager = null;
            Object result = null;
            switch (action) {
                case 0:
                    {
                        w_2 wrapper = (w_2) b;
                        E_2 newLayoutInfo = (E_2) c;
                        w6.g_2.k(wrapper, "this$0");
                        w6.g_2.k(newLayoutInfo, "$newLayoutInfo");
                        // Passes the new layout info to the wrapper's consumer c, on whatever
                        // thread executes this runnable.
                        wrapper.c.accept(newLayoutInfo);
                        return;
                    }
                case 1:
                    {
                        d4.A_2 workerWrapper = (d4.A_2) b;
                        Future future = (ListenableFuture) c;
                        // Cancels the captured future, allowing interruption, only when the
                        // wrapper's h0 holds an n4.a in its a_2 field. Otherwise the future is
                        // left untouched.
                        if (workerWrapper.h0.a_2 instanceof n4.a) {
                            future.cancel(true);
                        }
                        return;
                    }
                case 2:
                    {
                        List listenersList = (List) b;
                        j4.f_2 tracker = (j4.f_2) c;
                        w6.g_2.k(listenersList, "$listenersList");
                        w6.g_2.k(tracker, "this$0");
                        // For each listener in list order, stores the tracker's current e into the
                        // listener's d field and then calls the listener's d method with its own e
                        // and that same value. An empty list does nothing.
                        for (i4.b_2 listener : (List<i4.b_2>) listenersList) {
                            Object state = listener.d = tracker.e;
                            listener.d(listener.e, state);
                        }
                        return;
                    }
                case 3:
                    {
                        m4.s_2 task = (m4.s_2) b;
                        androidx.work.impl.utils.futures.b_2 future = (androidx.work.impl.utils.futures.b_2) c;
                        // When task.a does not hold an n4.a, passes the value of task.d.a() to the
                        // future's k. Otherwise it cancels the future with interruption. An
                        // exception thrown by task.d.a() leaves run() through rethrow.
                        if (!(task.a.a_2 instanceof n4.a)) {
                            future.k(task.d.a());
                        } else {
                            future.cancel(true);
                        }
                        return;
                    }
                case 4:
                    a();
                    return;
                // Cases 5 to 7, 14 and 19 to 28 only forward both operands, cast to the listed
                // types, to a static helper, and keep the operand order shown.
                case 5:
                    AWSMobileClient.a((AWSMobileClient) b, (InternalCallback) c);
                    return;
                case 6:
                    AWSMobileClient.b((AWSMobileClient) b, (Callback) c);
                    return;
                case 7:
                    Amplify.a((Category) b, (Context) c);
                    return;
                case 8:
                    {
                        String link = (String) b;
                        MainActivity mainActivity = (MainActivity) c;
                        int index = MainActivity.DummyIndex;
                        w6.g_2.k(mainActivity, "this$0");
                        // Opens the captured link from the activity through IntentUtils.
                        IntentUtils.open(mainActivity, link);
                        return;
                    }
                case 9:
                    {
                        Integer num = (Integer) b;
                        LessonDetailFragment lessonDetailFragment = (LessonDetailFragment) c;
                        int unset = LessonDetailFragment.UNSET_VALUE;
                        w6.g_2.k(lessonDetailFragment, "this$0");
                        // Only a null number schedules LessonDetailRunnable with code 3 on the
                        // fragment's handler. Any non-null value returns without doing anything.
                        if (num == null) {
                            lessonDetailFragment.handler.post(new LessonDetailRunnable(lessonDetailFragment, 3));
                        }
                        return;
                    }
                case 10:
                    {
                        PDFReaderFragment pDFReaderFragment = (PDFReaderFragment) b;
                        String path = (String) c;
                        int indexDefault = PDFReaderFragment.INDEX_DEFAULT;
                        w6.g_2.k(pDFReaderFragment, "this$0");
                        w6.g_2.k(path, "$path");
                        // Hides the loading and error layouts (8 is View.GONE) before the file is
                        // opened. showDownloadError in the catch below is the only path that
                        // reacts when opening fails.
                        pDFReaderFragment.getBinding().loadingLayout.getRoot().setVisibility(8);
                        pDFReaderFragment.getBinding().errorLayout.getRoot().setVisibility(8);
                        ViewPager2 viewPager2 = pDFReaderFragment.getBinding().viewPager;
                        // Turning off clipping lets neighbouring pages draw past the pager's
                        // padding. The pager's m0 field is then set to 3 and a layout of its o
                        // child is requested.
                        viewPager2.setClipToPadding(false);
                        viewPager2.setClipChildren(false);
                        viewPager2.m0 = 3;
                        viewPager2.o.requestLayout();
                        try {
                            // Opens the file with the mode flag given and builds a PdfRenderer
                            // over the descriptor. Both are stored on the view model rather than
                            // in locals. A missing file or an unreadable PDF shows the download
                            // error and returns before any adapter is created.
                            pDFReaderFragment.getViewModel().fileDescriptor = ParcelFileDescriptor.open(new File(path), 268435456);
                            PDFReaderViewModel viewModel = pDFReaderFragment.getViewModel();
                            ParcelFileDescriptor parcelFileDescriptor = pDFReaderFragment.getViewModel().fileDescriptor;
                            w6.g_2.h(parcelFileDescriptor);
                            viewModel.pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                        } catch (Exception unused) {
                            pDFReaderFragment.showDownloadError();
                            return;
                        }
                        // The thumbnail cache is sized from the screen width in pixels and renders
                        // ARGB_8888 bitmaps from the same renderer that the adapter pages through.
                        int screenWidth = AppUtils.getScreenWidth(pDFReaderFragment.requireActivity());
                        PdfRenderer pdfRenderer = pDFReaderFragment.getViewModel().pdfRenderer;
                        w6.g_2.h(pdfRenderer);
                        Context context = pDFReaderFragment.requireContext();
                        w6.g_2.j(context, "requireContext(...)");
                        PageAdapter pageAdapter = new PageAdapter();
                        pageAdapter.pdfRenderer = pdfRenderer;
                        pageAdapter.fragment = pDFReaderFragment;
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                        pageAdapter.pageCache = new PdfThumbnailCache(pdfRenderer, config, screenWidth);
                        // The adapter is stored on the fragment before being set on the pager,
                        // because the next-page check below reads pdfViewer from the fragment.
                        pDFReaderFragment.pdfViewer = pageAdapter;
                        pDFReaderFragment.getBinding().viewPager.e(pDFReaderFragment.pdfViewer);
                        pDFReaderFragment.getBinding().pageCounter.setVisibility(0);
                        PdfReaderBinding binding = pDFReaderFragment.getBinding();
                        PdfRenderer currentRenderer = pDFReaderFragment.getViewModel().pdfRenderer;
                        // The label always starts at page 1. A 12-page PDF reads "1 / 12", and if
                        // the renderer read back were null, the null held in result would print as
                        // "1 / null".
                        String pageText = "1 / " + String.valueOf(currentRenderer != null ? Integer.valueOf(currentRenderer.getPageCount()) : result);
                        binding.pageCounter.setText(pageText);
                        PdfReaderBinding nextBinding = pDFReaderFragment.getBinding();
                        // The next-page button stays visible (0) unless there is no adapter, or
                        // the pager's d plus one reaches the page count, in which case it becomes
                        // invisible (4). For a one-page PDF with d at 0, 1 >= 1 hides it; with
                        // five pages, 1 < 5 keeps it shown.
                        if (pDFReaderFragment.pdfViewer != null) {
                            int nextPage = pDFReaderFragment.getBinding().viewPager.d + 1;
                            PageAdapter pdfViewer = pDFReaderFragment.pdfViewer;
                            w6.g_2.h(pdfViewer);
                            if (nextPage >= pdfViewer.pdfRenderer.getPageCount()) {
                                nextVisibility = 4;
                            }
                        } else {
                            nextVisibility = 4;
                        }
                        nextBinding.nextPage.setVisibility(nextVisibility);
                        PdfReaderBinding pagerBinding = pDFReaderFragment.getBinding();
                        // The page-change callback, code 2, is registered last, after the initial
                        // counter text and button state are set here.
                        PageChangeCallback pageChangeCallback = new PageChangeCallback(pDFReaderFragment, 2);
                        pagerBinding.viewPager.c(pageChangeCallback);
                        return;
                    }
                case 11:
                    {
                        NotificationDirection notificationDirection = (NotificationDirection) b;
                        MainFragment mainFragment = (MainFragment) c;
                        int defaultIndex = MainFragment.DEFAULT_INDEX;
                        w6.g_2.k(notificationDirection, "$direction");
                        w6.g_2.k(mainFragment, "this$0");
                        try {
                            // String.valueOf turns a null screen into the text "null". That
                            // matches no case and falls to default, so for a null screen only the
                            // activity reset after the switch runs.
                            String screen = String.valueOf(notificationDirection.getScreen());
                            int hashCode = screen.hashCode();
                            int noComment = -1;
                            // Switches on the hash code, then each case confirms the exact string
                            // with equals. Another string that shares a hash breaks out without
                            // opening anything.
                            switch (hashCode) {
                                case -1106203336:
                                    {
                                        if (!screen.equals("lesson")) {
                                            break;
                                        }
                                        Integer id = notificationDirection.getId();
                                        // Builds a Lesson carrying only the notification id,
                                        // leaving every other argument null, and opens it.
                                        mainFragment.openLesson(new Lesson(null, null, null, id, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, -9, 31, null));
                                        break;
                                    }
                                case -309474065:
                                    {
                                        if (!screen.equals("product")) {
                                            break;
                                        }
                                        Integer id = notificationDirection.getId();
                                        // Builds a Product carrying only the notification id and
                                        // opens it. A null id is passed through as null.
                                        mainFragment.openProduct(new Product(id, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                4194302, null));
                                        break;
                                    }
                                case 3322092:
                                    {
                                        if (!screen.equals("live")) {
                                            break;
                                        }
                                        Integer id = notificationDirection.getId();
                                        // A Post carrying only the id is built first, even though
                                        // it is not used when the live screen is already open.
                                        Post post = new Post(id, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, -2, 63, null);
                                        // If the live screen is already open, nothing happens.
                                        // Otherwise stories are updated and the post goes into a
                                        // bundle under the key "post". All pending callbacks and
                                        // messages on mainHandler2 are then dropped before
                                        // NavigationRunnable is posted 600 ms later, so several
                                        // quick live taps leave only the last navigation
                                        // scheduled.
                                        if (MainFragment.isLiveOpen(mainFragment)) {
                                            break;
                                        }
                                        MainFragment.updateStories(mainFragment, false, null, false, 7);
                                        Bundle bundle = androidx.core.os.a.c(new Pair<>("post", post));
                                        Handler handler = mainFragment.mainHandler2;
                                        handler.removeCallbacksAndMessages(null);
                                        handler.postDelayed(new NavigationRunnable(mainFragment, bundle, 0), 600L);
                                        break;
                                    }
                                case 3446944:
                                    {
                                        if (!screen.equals("post")) {
                                            break;
                                        }
                                        Integer id = notificationDirection.getId();
                                        Post post2 = new Post(id, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, -2, 63, null);
                                        Integer comment_id = notificationDirection.getComment_id();
                                        // A missing comment id is sent as -1 (noComment). The
                                        // comment screen below does the same, so "post" and
                                        // "comment" differ only in the string they match.
                                        mainFragment.openPost(comment_id != null ? comment_id.intValue() : noComment, post2);
                                        break;
                                    }
                                case 109770997:
                                    {
                                        if (!screen.equals("story")) {
                                            break;
                                        }
                                        // The story id is added under "story_id" only when
                                        // present. An empty bundle is still passed to
                                        // updateStories.
                                        Bundle bundle = new Bundle();
                                        Integer id2 = notificationDirection.getId();
                                        if (id2 != null) {
                                            bundle.putInt("story_id", id2);
                                        }
                                        MainFragment.updateStories(mainFragment, false, bundle, true, 1);
                                        break;
                                    }
                                case 950398559:
                                    {
                                        if (!screen.equals("comment")) {
                                            break;
                                        }
                                        Integer id = notificationDirection.getId();
                                        Post post3 = new Post(id, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, null, null, null, null, null, null, null, null,
                                                null, null, null, null, -2, 63, null);
                                        Integer comment_id2 = notificationDirection.getComment_id();
                                        mainFragment.openPost(comment_id2 != null ? comment_id2.intValue() : noComment, post3);
                                        break;
                                    }
                                default:
                                    break;
                            }
                            // Runs after every route, unknown screens included, and passes null to
                            // the activity's notificationDirection. requireActivity throws when
                            // the fragment has no activity; that exception, like any other in this
                            // block, is caught and dropped, so run() returns normally.
                            MainActivity mainActivity2 = (MainActivity) mainFragment.requireActivity();
                            if (mainActivity2 != null) {
                                mainActivity2.notificationDirection.j(null);
                            }
                        } catch (Exception unused2) {}
                        return;
                    }
                case 12:
                    {
                        CertificatesFragment certificatesFragment = (CertificatesFragment) b;
                        String uuid = (String) c;
                        int defaultIndex = CertificatesFragment.DEFAULT_INDEX;
                        w6.g_2.k(certificatesFragment, "this$0");
                        w6.g_2.k(uuid, "$UUID");
                        // Requests the certificate for the captured UUID, passing true as the
                        // second argument.
                        certificatesFragment.viewModel.requestCertificate(uuid, true);
                        return;
                    }
                case 13:
                    {
                        ProfileCardBinding profileCardBinding = (ProfileCardBinding) b;
                        Lesson lesson = (Lesson) c;
                        int defaultIndex = LessonAdapter.DEFAULT_INDEX;
                        w6.g_2.k(profileCardBinding, "$this_with");
                        w6.g_2.k(lesson, "$item");
                        ImageView imageView = profileCardBinding.img;
                        w6.g_2.j(imageView, "img");
                        // Loads the lesson thumbnail into the card image, with cart_cer as the
                        // drawable argument. A null thumb becomes the text "null" through
                        // String.valueOf.
                        AppUtils.loadImage(imageView, String.valueOf(lesson.getThumb()), null, R.drawable.cart_cer, false, 506);
                        return;
                    }
                case 14:
                    ProductDetailFragment.downloadCertificate((ProductDetailFragment) b, (String) c);
                    return;
                case 15:
                    {
                        ProductDetailFragment productDetailFragment = (ProductDetailFragment) b;
                        ProgressBarAnimation progressBarAnimation = (ProgressBarAnimation) c;
                        ProductDetailCompanion companion = ProductDetailFragment.Companion;
                        w6.g_2.k(productDetailFragment, "this$0");
                        w6.g_2.k(progressBarAnimation, "$anim");
                        try {
                            // Any exception from getBinding or startAnimation is caught and
                            // dropped, so the animation may silently not start.
                            productDetailFragment.getBinding().content.progressBar.startAnimation(progressBarAnimation);
                        } catch (Exception unused3) {}
                        return;
                    }
                case 16:
                    {
                        CaptureButton captureButton = (CaptureButton) b;
                        d8.c_2 stateListener = (d8.c_2) c;
                        int defaultIndex = CaptureButton.DEFAULT_INDEX;
                        w6.g_2.k(captureButton, "this$0");
                        w6.g_2.k(stateListener, "$stateListener");
                        // The button is marked pressed before the listener is told
                        // START_RECORDING, so the listener already sees the pressed state set.
                        captureButton.pressed = true;
                        stateListener.invoke(CaptureButton.ActionState.START_RECORDING);
                        return;
                    }
                case 17:
                    {
                        StoriesCameraFragment storiesCameraFragment = (StoriesCameraFragment) b;
                        Future cameraProviderFuture = (ListenableFuture) c;
                        int defaultIndex = StoriesCameraFragment.DEFAULT_INDEX;
                        w6.g_2.k(storiesCameraFragment, "this$0");
                        w6.g_2.k(cameraProviderFuture, "$cameraProviderFuture");
                        // get() blocks until the provider future completes. Its checked exceptions
                        // leave run() unchanged through rethrow.
                        storiesCameraFragment.cameraProvider = (M.d_2) cameraProviderFuture.get();
                        // The image capture builder gets a 720 by 1280 Size under option F_2.I
                        // before c() builds the use case.
                        B.p_2 captureBuilder = new B.p_2(1);
                        Size size = new Size(720, 1280);
                        captureBuilder.b.q(F_2.I, size);
                        storiesCameraFragment.imageCapture = captureBuilder.c();
                        u2.f_2 encoderFactory = androidx.camera.video.d_2.Y;
                        N.f_2 mediaSpecBuilder = N.g_2.a();
                        N.j_2 quality = N.s_2.b;
                        // Builds a quality selector from the single quality N.s_2.b, with a
                        // fallback strategy over that same quality, and wraps it in an updater for
                        // the video spec.
                        N.e_2 fallbackStrategy = new N.e_2(quality, 3);
                        F1.h_2.g(N.s_2.h.contains(quality), "Invalid quality: " + quality);
                        List qualities = Arrays.asList(new N.s_2[]{quality});
                        l4.c_2 qualitySelector = new l4.c_2(qualities, fallbackStrategy);
                        C.e_2 specUpdater = new C.e_2(qualitySelector, 2);
                        // The media spec builder must already hold a video spec, or this throws
                        // IllegalStateException. Its four fields are copied into a fresh builder,
                        // the updater edits that copy, and the rebuilt spec replaces the old one
                        // before the media spec is built.
                        N.n_2 videoSpec = mediaSpecBuilder.a;
                        if (videoSpec == null) {
                            throw new IllegalStateException("Property \"videoSpec\" has not been set");
                        }
                        N.m_2 videoSpecBuilder = new N.m_2();
                        videoSpecBuilder.a = videoSpec.a_2;
                        videoSpecBuilder.b = videoSpec.b;
                        videoSpecBuilder.c = videoSpec.c;
                        videoSpecBuilder.d = videoSpec.d;
                        specUpdater.accept(videoSpecBuilder);
                        mediaSpecBuilder.a = videoSpecBuilder.a();
                        N.g_2 mediaSpec = mediaSpecBuilder.a();
                        // The recorder receives the same encoder factory for both factory
                        // arguments and is then wrapped, through its config, into the fragment's
                        // videoCapture.
                        androidx.camera.video.d_2 recorder = new androidx.camera.video.d_2(null, mediaSpec, encoderFactory, encoderFactory);
                        I_2 defaultConfig = androidx.camera.video.f_2.t;
                        u.a configBuilder = new u.a(recorder);
                        O.a videoConfig = new O.a(U_2.c(configBuilder.a_2));
                        storiesCameraFragment.videoCapture = new androidx.camera.video.f_2(videoConfig);
                        B.p_2 previewBuilder = new B.p_2(2);
                        androidx.camera.core.impl.d_2 aspectRatioOption = F_2.F;
                        Integer aspectRatio = 1;
                        // The preview builder gets the integer 1 under option F_2.F.
                        previewBuilder.b.q(aspectRatioOption, aspectRatio);
                        androidx.camera.core.c_2 preview = previewBuilder.d();
                        StoriesCameraBinding binding = (StoriesCameraBinding) storiesCameraFragment.binding;
                        androidx.camera.view.d_2 surfaceProvider;
                        PreviewView previewView;
                        // Without a binding or a preview view, the preview is given a null surface
                        // provider.
                        if (binding != null && (previewView = binding.previewView) != null) {
                            D.t_2.h();
                            surfaceProvider = previewView.p;
                        } else {
                            surfaceProvider = null;
                        }
                        preview.A(surfaceProvider);
                        storiesCameraFragment.preview = preview;
                        // The camera selector is chosen once per fragment. Selector b is tried
                        // against the provider first, then c, and the first whose d call does not
                        // throw IllegalArgumentException is kept. With no provider, or when both
                        // are refused, this throws IllegalStateException; that throw is outside
                        // the binding try below, so it leaves run().
                        if (storiesCameraFragment.cameraSelector == null) {
                            M.d_2 provider = storiesCameraFragment.cameraProvider;
                            B.o_2 selector;
                            select: {
                                if (provider != null) {
                                    selector = B.o_2.b;
                                    try {
                                        selector.d(provider.e.a_2.p());
                                        break select;
                                    } catch (IllegalArgumentException unused4) {}
                                }
                                M.d_2 fallbackProvider = storiesCameraFragment.cameraProvider;
                                if (fallbackProvider != null) {
                                    selector = B.o_2.c;
                                    try {
                                        selector.d(fallbackProvider.e.a_2.p());
                                        break select;
                                    } catch (IllegalArgumentException unused5) {}
                                }
                                throw new IllegalStateException("Back and front camera are unavailable");
                            }
                            storiesCameraFragment.cameraSelector = selector;
                        }
                        // Calls c() on the provider before binding. In video mode it passes the
                        // fragment, the selector, the preview, the image capture and the video
                        // capture to the provider's a; otherwise it passes only the preview. A
                        // null provider leaves camera null.
                        try {
                            M.d_2 provider = storiesCameraFragment.cameraProvider;
                            if (provider != null) {
                                provider.c();
                            }
                            M.b_2 camera;
                            if ((Boolean) storiesCameraFragment.isVideoMode.getValue()) {
                                M.d_2 boundProvider = storiesCameraFragment.cameraProvider;
                                if (boundProvider != null) {
                                    B.o_2 cameraSelector = storiesCameraFragment.cameraSelector;
                                    w6.g_2.h(cameraSelector);
                                    camera = boundProvider.a(storiesCameraFragment, cameraSelector, storiesCameraFragment.preview, storiesCameraFragment.imageCapture, storiesCameraFragment.videoCapture);
                                } else {
                                    camera = null;
                                }
                            } else {
                                M.d_2 boundProvider = storiesCameraFragment.cameraProvider;
                                if (boundProvider != null) {
                                    B.o_2 cameraSelector = storiesCameraFragment.cameraSelector;
                                    w6.g_2.h(cameraSelector);
                                    camera = boundProvider.a(storiesCameraFragment, cameraSelector, storiesCameraFragment.preview);
                                } else {
                                    camera = null;
                                }
                            }
                            storiesCameraFragment.camera = camera;
                        } catch (Exception unused6) {
                            // Any binding failure shows a Snackbar over the preview view with the
                            // none string and toolbar colours, and setup continues with the
                            // buttons and zoom below.
                            StoriesCameraBinding errorBinding = (StoriesCameraBinding) storiesCameraFragment.binding;
                            if (errorBinding != null) {
                                View anchor = errorBinding.previewView;
                                if (anchor != null) {
                                    String string = storiesCameraFragment.getString(R.string.none);
                                    w6.g_2.j(string, "getString(...)");
                                    Snackbar snackbar = Snackbar.make(anchor, string, 0);
                                    w6.g_2.j(snackbar, "make(...)");
                                    snackbar.getView().setBackgroundColor(D1.j_2.getColor(anchor.getContext(), R.color.toolbar_color));
                                    snackbar.setTextColor(D1.j_2.getColor(anchor.getContext(), R.color.toolbarText));
                                    snackbar.show();
                                }
                            }
                        }
                        StoriesCameraBinding buttonBinding = (StoriesCameraBinding) storiesCameraFragment.binding;
                        View captureView;
                        if (buttonBinding != null) {
                            // The capture button is made visible whenever a binding exists, even
                            // if binding failed above.
                            captureView = buttonBinding.captureButton;
                        } else {
                            captureView = null;
                        }
                        if (captureView != null) {
                            captureView.setVisibility(0);
                        }
                        StoriesCameraBinding switchBinding = (StoriesCameraBinding) storiesCameraFragment.binding;
                        View switchCameraButton;
                        if (switchBinding != null) {
                            switchCameraButton = switchBinding.switchCameraButton;
                        } else {
                            switchCameraButton = null;
                        }
                        if (switchCameraButton != null) {
                            M.d_2 provider = storiesCameraFragment.cameraProvider;
                            // visibility keeps its default of 8 (GONE) when there is no provider
                            // or when either check throws. Selector c is tried first, so a refusal
                            // there skips the b check entirely.
                            if (provider != null) {
                                B.o_2 frontSelector = B.o_2.c;
                                // The switch button is shown only when both front and back cameras are available.
                                checks: {
                                    try {
                                        frontSelector.d(provider.e.a_2.p());
                                    } catch (IllegalArgumentException unused7) {
                                        break checks;
                                    }
                                    M.d_2 backProvider = storiesCameraFragment.cameraProvider;
                                    if (backProvider != null) {
                                        B.o_2 backSelector = B.o_2.b;
                                        try {
                                            backSelector.d(backProvider.e.a_2.p());
                                            visibility = 0;
                                        } catch (IllegalArgumentException unused8) {}
                                    }
                                }
                            }
                            switchCameraButton.setVisibility(visibility);
                        }
                        M.b_2 boundCamera = storiesCameraFragment.camera;
                        if (boundCamera != null) {
                            // The zoom control is reached through the bound camera's internals,
                            // and the whole zoom step is skipped when no camera was bound.
                            v.t_2 zoomControl = ((androidx.camera.camera2.internal.i_2) boundCamera.c.a_2).j;
                            if (zoomControl != null) {
                                Object lock;
                                lock = zoomControl.c;
                                H_2 zoomState;
                                // Under the zoom control's c lock: with no d control, a state
                                // built from the range in b with value 1.0 is created once and
                                // cached in e. With a control, the cached e is preferred, falling
                                // back to the control's i.e holder.
                                synchronized (lock) {
                                    v.m_2 control = zoomControl.d;
                                    if (control == null) {
                                        if (zoomControl.e == null) {
                                            E0_2 range = z0_2.f(zoomControl.b);
                                            float rangeStart = range.d();
                                            float rangeEnd = range.g();
                                            F0_2 initialState = new F0_2(rangeStart, rangeEnd);
                                            initialState.c(1.0F);
                                            G.a stateValue = G.a.c(initialState);
                                            zoomControl.e = new v.s_2(stateValue);
                                        }
                                        zoomState = zoomControl.e;
                                    } else {
                                        zoomState = zoomControl.e;
                                        if (zoomState == null) {
                                            zoomState = (N_2) control.i.e;
                                        }
                                    }
                                }
                                if (zoomState != null) {
                                    // minZoom is filled from the state value's a() only when a
                                    // value exists. result mirrors it, so the step below runs only
                                    // in that case.
                                    o0 zoomValue = (o0) zoomState.d();
                                    if (zoomValue != null) {
                                        minZoom = zoomValue.a();
                                        result = minZoom;
                                    }
                                }
                            }
                        }
                        if (result != null) {
                            StoriesCameraBinding zoomBinding = (StoriesCameraBinding) storiesCameraFragment.binding;
                            if (zoomBinding != null) {
                                CaptureButton captureButton2 = zoomBinding.captureButton;
                                if (captureButton2 != null) {
                                    // Hands the zoom value to the capture button's
                                    // minimumZoomLevel. Without a camera, a state or a binding,
                                    // the button keeps whatever value it had.
                                    captureButton2.minimumZoomLevel = minZoom;
                                }
                            }
                        }
                        return;
                    }
                case 18:
                    {
                        Context activity = (G_2) b;
                        View view = (View) c;
                        w6.g_2.k(activity, "$this_showKeyboard");
                        w6.g_2.k(view, "$view");
                        Object systemService = activity.getSystemService("input_method");
                        // The service is used only if it is an InputMethodManager. result marks
                        // that, so a null or any other kind of service means no keyboard request
                        // is made.
                        if (systemService instanceof InputMethodManager) {
                            manager = (InputMethodManager) systemService;
                            result = manager;
                        }
                        if (result != null) {
                            // Requests the soft keyboard for the captured view, with flags 0.
                            manager.showSoftInput(view, 0);
                        }
                        return;
                    }
                case 19:
                    AccessTokenManager.b((AccessTokenManager) b, (AccessToken.AccessTokenRefreshCallback) c);
                    return;
                case 20:
                    FacebookSdk.i((Context) b, (String) c);
                    return;
                case 21:
                    GraphRequest.Companion.b((ArrayList) b, (GraphRequestBatch) c);
                    return;
                case 22:
                    ProgressOutputStream.b((GraphRequestBatch.Callback) b, (ProgressOutputStream) c);
                    return;
                case 23:
                    AppEventQueue.b((AccessTokenAppIdPair) b, (AppEvent) c);
                    return;
                case 24:
                    AppEventQueue.d((AccessTokenAppIdPair) b, (SessionEventsState) c);
                    return;
                case 25:
                    AppEventsLoggerImpl.Companion.a((Context) b, (AppEventsLoggerImpl) c);
                    return;
                case 26:
                    MetadataViewObserver.a((View) b, (MetadataViewObserver) c);
                    return;
                case 27:
                    {
                        String eventName = (String) b;
                        // b holds the event name and c the Bundle, but the helper takes the Bundle
                        // first.
                        CodelessLoggingEventListener.a((Bundle) c, eventName);
                        return;
                    }
                case 28:
                    ViewIndexer.b((ViewIndexer) b, (TimerTask) c);
                    return;
                default:
                    // Every a_2 value without its own case lands here, and the casts of b to
                    // String and c to ViewIndexer then apply.
                    ViewIndexer.a((String) b, (ViewIndexer) c);
                    return;
            }
        } catch (Throwable thrown) {
            // Anything not caught inside a branch is rethrown as the same object, whether checked
            // or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
