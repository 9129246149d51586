package app.navigation;

import D1.j_2;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkSpec;

import buttons.CancelClickListener;

import c4.o_2;
import c4.p_2;
import c4.v_2;
import c4.w_2;

import com.garreno.app.R;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.stories.StoriesImageWorker;
import com.garreno.app.ui.stories.StoriesVideoWorker;
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment;
import com.garreno.persistence.model.CommunityTag;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import d4.r_2;
import d4.y_2;

import app.navigation2.DialogConfirmListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.EmptySet;

import app.community.actions.g_2;

// Click handler shared by the story preview buttons; $r8$classId picks the action.
public final class PreviewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final StoriesPreviewFragment this$0;

    /**
     * The classId passed here picks the branch onClick runs. 0 publishes, 1 asks for confirmation,
     * and any other value runs the secondary action.
     */
    public PreviewClickListener(StoriesPreviewFragment storiesPreviewFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = storiesPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int hours;
        int tagId = -1;
        switch (this.$r8$classId) {
            case 0: {
                StoriesPreviewFragment storiesPreviewFragment = this.this$0;
                int defaultIndex = StoriesPreviewFragment.DEFAULT_INDEX;
                g_2.k(storiesPreviewFragment, "this$0");
                // Publishing needs a chosen tag. Without one, only a prompt is shown and nothing
                // is queued.
                if (storiesPreviewFragment.selectedTag != null) {
                    // Story lifetime in hours; anything unknown falls back to 24.
                    String str = storiesPreviewFragment.getBinding().durationGroup.selectedValue;
                    // For example, "48" gives 48 hours, while "12" or an empty value gives 24.
                    if (!str.equals("48")) {
                        if (!str.equals("72")) {
                            hours = 24;
                        } else {
                            hours = 72;
                        }
                    } else {
                        hours = 48;
                    }
                    CommunityTag communityTag = storiesPreviewFragment.selectedTag;
                    if (communityTag != null) {
                        Integer id = communityTag.getId();
                        // A tag whose id is null is sent as -1, and -1 is also used as the work
                        // tag.
                        tagId = id != null ? id.intValue() : -1;
                    }
                    String mediaType = storiesPreviewFragment.mediaType;
                    if (g_2.a(mediaType, "video")) {
                        Uri uri = storiesPreviewFragment.trimmedVideoUri;
                        // If the video was trimmed, the trimmed copy is uploaded; otherwise the
                        // original uri from the arguments is used.
                        if (uri == null) {
                            uri = Uri.parse(storiesPreviewFragment.getArgs().videoUri);
                        }
                        Uri inputUri = uri;
                        HashMap videoInput = new HashMap<>();
                        videoInput.put("video_uri_input", inputUri.toString());
                        videoInput.put("video_flip_input", storiesPreviewFragment.getArgs().flip);
                        // The worker is told whether the input is the trimmed copy.
                        videoInput.put("video_is_trimmed", storiesPreviewFragment.trimmedVideoUri != null);
                        videoInput.put("duration", Integer.valueOf(hours));
                        videoInput.put("tag_id", Integer.valueOf(tagId));
                        c4.e_2 videoData = new c4.e_2(videoInput);
                        // This checks that the input data is valid before it is attached to the
                        // request.
                        c4.e_2.d(videoData);
                        w_2 videoRequestBuilder = new o_2(StoriesVideoWorker.class);
                        LinkedHashSet videoTriggers = new LinkedHashSet();
                        NetworkType networkType = NetworkType.CONNECTED;
                        g_2.k(networkType, "networkType");
                        WorkSpec workSpec = videoRequestBuilder.b;
                        // The only requirement is a network connection. Content-uri triggers apply
                        // only on API 24 and above, so older versions get an empty set.
                        c4.d_2 constraints = new c4.d_2(networkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= 24 ? kotlin.collections.e_2.A1(videoTriggers) : EmptySet.a);
                        workSpec.j = constraints;
                        OutOfQuotaPolicy policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                        g_2.k(policy, "policy");
                        // The work is expedited, and when quota runs out it runs as normal work
                        // instead of failing.
                        workSpec.q = true;
                        workSpec.r = policy;
                        workSpec.e = videoData;
                        String tag = String.valueOf(tagId);
                        g_2.k(tag, "tag");
                        videoRequestBuilder.c.add(tag);
                        p_2 request = videoRequestBuilder.a();
                        v_2 workManager = (v_2) storiesPreviewFragment.workManager.getValue();
                        String uniqueName = "create_story_worker";
                        // Both media types share one unique name, so a new story is appended after
                        // any pending one, or replaces the chain if it already finished or failed.
                        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                        workManager.getClass();
                        List workRequests = Collections.singletonList(request);
                        y_2 workManagerImpl = (y_2) workManager;
                        // This cannot fire with a singleton list; it repeats the check that the
                        // WorkManager API makes.
                        if (workRequests.isEmpty()) {
                            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
                        }
                        r_2 continuation = new r_2(workManagerImpl, uniqueName, existingWorkPolicy, workRequests);
                        continuation.S();
                    } else if (g_2.a(mediaType, "image")) {
                        HashMap imageInput = new HashMap<>();
                        imageInput.put("file_uri_input", String.valueOf(storiesPreviewFragment.fileUri));
                        imageInput.put("duration", Integer.valueOf(hours));
                        imageInput.put("tag_id", Integer.valueOf(tagId));
                        c4.e_2 imageData = new c4.e_2(imageInput);
                        c4.e_2.d(imageData);
                        w_2 imageRequestBuilder = new o_2(StoriesImageWorker.class);
                        LinkedHashSet imageTriggers = new LinkedHashSet();
                        NetworkType imageNetworkType = NetworkType.CONNECTED;
                        g_2.k(imageNetworkType, "networkType");
                        WorkSpec imageWorkSpec = imageRequestBuilder.b;
                        c4.d_2 imageConstraints = new c4.d_2(imageNetworkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= 24 ? kotlin.collections.e_2.A1(imageTriggers) : EmptySet.a);
                        imageWorkSpec.j = imageConstraints;
                        OutOfQuotaPolicy imagePolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                        g_2.k(imagePolicy, "policy");
                        imageWorkSpec.q = true;
                        imageWorkSpec.r = imagePolicy;
                        imageWorkSpec.e = imageData;
                        String imageTag = String.valueOf(tagId);
                        g_2.k(imageTag, "tag");
                        imageRequestBuilder.c.add(imageTag);
                        p_2 imageRequest = imageRequestBuilder.a();
                        v_2 imageWorkManager = (v_2) storiesPreviewFragment.workManager.getValue();
                        String imageUniqueName = "create_story_worker";
                        ExistingWorkPolicy imageExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                        imageWorkManager.getClass();
                        List imageWorkRequests = Collections.singletonList(imageRequest);
                        y_2 imageWorkManagerImpl = (y_2) imageWorkManager;
                        if (imageWorkRequests.isEmpty()) {
                            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
                        }
                        r_2 imageContinuation = new r_2(imageWorkManagerImpl, imageUniqueName, imageExistingWorkPolicy, imageWorkRequests);
                        imageContinuation.S();
                    } else {
                        View root = storiesPreviewFragment.getBinding().publishBtn;
                        g_2.j(root, "publishBtn");
                        String string = storiesPreviewFragment.getString(2132017584);
                        g_2.j(string, "getString(...)");
                        Snackbar snackbar = Snackbar.make(root, string, 0);
                        g_2.j(snackbar, "make(...)");
                        snackbar.getView().setBackgroundColor(j_2.getColor(root.getContext(), 2131100794));
                        snackbar.setTextColor(j_2.getColor(root.getContext(), 2131100797));
                        snackbar.show();
                    }
                    // This runs after either queuing or showing the error, so the user leaves the
                    // preview in both cases.
                    BaseFragment.navigateWithDefaults(storiesPreviewFragment, storiesPreviewFragment.getNavController(), new v3.a(R.id.action_session_inactive), null, 60);
                } else {
                    View tagRoot = storiesPreviewFragment.getBinding().tagInput;
                    g_2.j(tagRoot, "tagInput");
                    String tagMessage = storiesPreviewFragment.getString(2132017769);
                    g_2.j(tagMessage, "getString(...)");
                    Snackbar tagSnackbar = Snackbar.make(tagRoot, tagMessage, 0);
                    g_2.j(tagSnackbar, "make(...)");
                    tagSnackbar.getView().setBackgroundColor(j_2.getColor(tagRoot.getContext(), 2131100794));
                    tagSnackbar.setTextColor(j_2.getColor(tagRoot.getContext(), 2131100797));
                    tagSnackbar.show();
                }
                break;
            }
            case 1: {
                StoriesPreviewFragment storiesPreviewFragment = this.this$0;
                int defaultIndex = StoriesPreviewFragment.DEFAULT_INDEX;
                g_2.k(storiesPreviewFragment, "this$0");
                // Confirmation is explicit: the dialog cannot be dismissed by tapping outside it
                // or pressing back.
                new MaterialAlertDialogBuilder(storiesPreviewFragment.requireContext()).setTitle(storiesPreviewFragment.getString(2132017302)).setNegativeButton(storiesPreviewFragment.getString(2132018505), new DialogConfirmListener(storiesPreviewFragment, 4)).setPositiveButton(storiesPreviewFragment.getString(2132018130), new CancelClickListener(25)).setCancelable(false).create().show();
                break;
            }
            default: {
                StoriesPreviewFragment storiesPreviewFragment = this.this$0;
                int defaultIndex = StoriesPreviewFragment.DEFAULT_INDEX;
                g_2.k(storiesPreviewFragment, "this$0");
                storiesPreviewFragment.onSecondaryAction();
                break;
            }
        }
    }
}
