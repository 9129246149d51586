/*
 * Runs one of three story preview actions on click, chosen by the int given at construction: 0
 * publishes, 1 opens a dialog that cannot be cancelled, and any other value calls
 * onSecondaryAction on the fragment. To publish, it reads the selected tag, the duration button
 * and the media type from the fragment and packs them into WorkManager input. It then enqueues one
 * expedited, network-bound StoriesVideoWorker or StoriesImageWorker request under a shared unique
 * name and navigates away. The listener holds only the fragment and the int, so all other state is
 * read from the fragment at click time.
 */
package app.navigation;

import androidx.core.content.ContextCompat;

import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.impl.model.WorkSpec;

import dialogs.CancelClickListener;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkManager;

import com.garreno.app.R;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.stories.StoriesImageWorker;
import com.garreno.app.ui.stories.StoriesVideoWorker;
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment;
import com.garreno.persistence.model.CommunityTag;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import app.navigation2.DialogConfirmListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;

// Click handler shared by the story preview buttons; $r8$classId picks the action.
public final class PreviewClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final StoriesPreviewFragment this$0;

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
                Intrinsics.checkNotNullParameter(storiesPreviewFragment, "this$0");
                // Without a selected tag, nothing is enqueued and the screen does not change; the
                // else branch only shows a snackbar anchored on the tag input.
                if (storiesPreviewFragment.selectedTag != null) {
                    // Story lifetime in hours; anything unknown falls back to 24.
                    String str = storiesPreviewFragment.getStoriesBinding().durationButton.duration;
                    // For example, "72" fails the first test and passes the second, giving 72,
                    // while "12", an empty string or any other text gives 24.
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
                    // selectedTag is read again here. A tag whose id is null leaves tagId at -1,
                    // and that -1 is still sent as tag_id and used as the work tag.
                    if (communityTag != null) {
                        Integer id = communityTag.getId();
                        tagId = id != null ? id.intValue() : -1;
                    }
                    String mediaType = storiesPreviewFragment.mediaType;
                    if (Intrinsics.areEqual(mediaType, "video")) {
                        // A non-null pendingVideoUri wins over the media URI in the navigation
                        // arguments, and the same null test sets video_is_trimmed below. So a
                        // trimmed video is sent as pendingVideoUri with the flag true.
                        Uri uri = storiesPreviewFragment.pendingVideoUri;
                        if (uri == null) {
                            uri = Uri.parse(storiesPreviewFragment.getArgs().getMediaUri());
                        }
                        Uri inputUri = uri;
                        HashMap videoInput = new HashMap<>();
                        videoInput.put("video_uri_input", inputUri.toString());
                        // The mirrored flag comes from the arguments even when a trimmed URI is
                        // sent.
                        videoInput.put("video_flip_input", storiesPreviewFragment.getArgs().isMirrored());
                        videoInput.put("video_is_trimmed", storiesPreviewFragment.pendingVideoUri != null);
                        videoInput.put("duration", Integer.valueOf(hours));
                        videoInput.put("tag_id", Integer.valueOf(tagId));
                        Data videoData = new Data(videoInput);
                        Data.toByteArrayInternalV1(videoData);
                        OneTimeWorkRequest.Builder videoRequestBuilder = new OneTimeWorkRequest.Builder(StoriesVideoWorker.class);
                        LinkedHashSet videoTriggers = new LinkedHashSet();
                        NetworkType networkType = NetworkType.CONNECTED;
                        Intrinsics.checkNotNullParameter(networkType, "networkType");
                        WorkSpec workSpec = videoRequestBuilder.getWorkSpec$work_runtime_release();
                        // A CONNECTED network is the only requirement: the four false flags leave
                        // charging, idle, battery and storage requirements off. The content-URI
                        // trigger set is empty on every API level, since it is copied from the
                        // empty videoTriggers on 24 and up and is EmptySet below that.
                        Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(videoTriggers) : EmptySet.INSTANCE);
                        workSpec.constraints = constraints;
                        OutOfQuotaPolicy policy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                        Intrinsics.checkNotNullParameter(policy, "policy");
                        // The request asks to run expedited. Under
                        // RUN_AS_NON_EXPEDITED_WORK_REQUEST, if the app has no expedited quota
                        // left, the work runs as ordinary work instead of being rejected.
                        workSpec.expedited = true;
                        workSpec.outOfQuotaPolicy = policy;
                        workSpec.input = videoData;
                        String tag = String.valueOf(tagId);
                        Intrinsics.checkNotNullParameter(tag, "tag");
                        // The tag id as text, such as "17" or "-1", becomes a WorkManager tag on
                        // the request, next to the worker class name the builder already records.
                        videoRequestBuilder.getTags$work_runtime_release().add(tag);
                        OneTimeWorkRequest request = videoRequestBuilder.build();
                        WorkManager workManager = storiesPreviewFragment.getWorkManager();
                        String uniqueName = "create_story_worker";
                        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                        workManager.getClass();
                        List workRequests = Collections.singletonList(request);
                        // The cast requires the fragment's WorkManager to be a WorkManagerImpl;
                        // any other implementation throws ClassCastException here.
                        WorkManagerImpl workManagerImpl = (WorkManagerImpl) workManager;
                        if (workRequests.isEmpty()) {
                            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
                        }
                        // The continuation is built directly with the unique name
                        // "create_story_worker" and APPEND_OR_REPLACE. A new story is therefore
                        // chained after any unfinished story work of either media type, while a
                        // chain that has failed or been cancelled is replaced.
                        WorkContinuationImpl continuation = new WorkContinuationImpl(workManagerImpl, uniqueName, existingWorkPolicy, workRequests);
                        continuation.enqueue();
                    } else if (Intrinsics.areEqual(mediaType, "image")) {
                        HashMap imageInput = new HashMap<>();
                        // A null pendingImageUri becomes the text "null" through String.valueOf.
                        // Unlike the video branch, there is no fallback to the navigation
                        // arguments and no trimmed or mirrored flag.
                        imageInput.put("file_uri_input", String.valueOf(storiesPreviewFragment.pendingImageUri));
                        imageInput.put("duration", Integer.valueOf(hours));
                        imageInput.put("tag_id", Integer.valueOf(tagId));
                        Data imageData = new Data(imageInput);
                        Data.toByteArrayInternalV1(imageData);
                        OneTimeWorkRequest.Builder imageRequestBuilder = new OneTimeWorkRequest.Builder(StoriesImageWorker.class);
                        LinkedHashSet imageTriggers = new LinkedHashSet();
                        NetworkType imageNetworkType = NetworkType.CONNECTED;
                        Intrinsics.checkNotNullParameter(imageNetworkType, "networkType");
                        WorkSpec imageWorkSpec = imageRequestBuilder.getWorkSpec$work_runtime_release();
                        // The constraints, expedited policy, tag and unique name match the video
                        // request, so image and video uploads share one unique work chain.
                        Constraints imageConstraints = new Constraints(imageNetworkType, false, false, false, false, -1L, -1L, Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(imageTriggers) : EmptySet.INSTANCE);
                        imageWorkSpec.constraints = imageConstraints;
                        OutOfQuotaPolicy imagePolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                        Intrinsics.checkNotNullParameter(imagePolicy, "policy");
                        imageWorkSpec.expedited = true;
                        imageWorkSpec.outOfQuotaPolicy = imagePolicy;
                        imageWorkSpec.input = imageData;
                        String imageTag = String.valueOf(tagId);
                        Intrinsics.checkNotNullParameter(imageTag, "tag");
                        imageRequestBuilder.getTags$work_runtime_release().add(imageTag);
                        OneTimeWorkRequest imageRequest = imageRequestBuilder.build();
                        WorkManager imageWorkManager = storiesPreviewFragment.getWorkManager();
                        String imageUniqueName = "create_story_worker";
                        ExistingWorkPolicy imageExistingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE;
                        imageWorkManager.getClass();
                        List imageWorkRequests = Collections.singletonList(imageRequest);
                        WorkManagerImpl imageWorkManagerImpl = (WorkManagerImpl) imageWorkManager;
                        if (imageWorkRequests.isEmpty()) {
                            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
                        }
                        WorkContinuationImpl imageContinuation = new WorkContinuationImpl(imageWorkManagerImpl, imageUniqueName, imageExistingWorkPolicy, imageWorkRequests);
                        imageContinuation.enqueue();
                    } else {
                        // Any media type other than "video" or "image", including null, enqueues
                        // nothing and only shows a snackbar anchored on the post button.
                        View root = storiesPreviewFragment.getStoriesBinding().postButton;
                        Intrinsics.checkNotNullExpressionValue(root, "publishBtn");
                        String string = storiesPreviewFragment.getString(2132017584);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Snackbar snackbar = Snackbar.make(root, string, Snackbar.LENGTH_LONG);
                        Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
                        // Both snackbar colours come from fixed colour resources, and the tag
                        // snackbar below uses the same pair.
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(root.getContext(), 2131100794));
                        snackbar.setTextColor(ContextCompat.getColor(root.getContext(), 2131100797));
                        snackbar.show();
                    }
                    // Navigation follows every branch of a tagged click, including the
                    // unknown-media snackbar branch, so any work is already enqueued when the
                    // screen changes.
                    storiesPreviewFragment.navigateIfDestinationExists(storiesPreviewFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_session_inactive), null);
                } else {
                    View tagRoot = storiesPreviewFragment.getStoriesBinding().tagInput;
                    Intrinsics.checkNotNullExpressionValue(tagRoot, "tagInput");
                    String tagMessage = storiesPreviewFragment.getString(2132017769);
                    Intrinsics.checkNotNullExpressionValue(tagMessage, "getString(...)");
                    Snackbar tagSnackbar = Snackbar.make(tagRoot, tagMessage, Snackbar.LENGTH_LONG);
                    Intrinsics.checkNotNullExpressionValue(tagSnackbar, "make(...)");
                    tagSnackbar.getView().setBackgroundColor(ContextCompat.getColor(tagRoot.getContext(), 2131100794));
                    tagSnackbar.setTextColor(ContextCompat.getColor(tagRoot.getContext(), 2131100797));
                    tagSnackbar.show();
                }
                break;
            }
            case 1: {
                StoriesPreviewFragment storiesPreviewFragment = this.this$0;
                Intrinsics.checkNotNullParameter(storiesPreviewFragment, "this$0");
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so one of its two buttons must be chosen. The negative button carries a
                // DialogConfirmListener built with the fragment and 4; the positive button carries
                // a CancelClickListener built with 25.
                new MaterialAlertDialogBuilder(storiesPreviewFragment.requireContext()).setTitle(storiesPreviewFragment.getString(2132017302)).setNegativeButton(storiesPreviewFragment.getString(2132018505), new DialogConfirmListener(storiesPreviewFragment, 4)).setPositiveButton(storiesPreviewFragment.getString(2132018130), new CancelClickListener(25)).setCancelable(false).create().show();
                break;
            }
            default: {
                StoriesPreviewFragment storiesPreviewFragment = this.this$0;
                Intrinsics.checkNotNullParameter(storiesPreviewFragment, "this$0");
                // Every id other than 0 and 1 lands here, so no value is rejected.
                storiesPreviewFragment.onSecondaryAction();
                break;
            }
        }
    }
}
