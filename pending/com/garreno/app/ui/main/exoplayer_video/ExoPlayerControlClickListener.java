/*
 * Handles taps on the video player's controls for ExoPlayerVideoFragment. One listener class
 * serves every control, and the controlId given at construction picks which branch of onClick
 * runs. The branches read and write state kept on the fragment: isInitialized, playbackSpeed,
 * controlsBinding and player. They pass events on to its mediaInterface or exoPlayerInterface.
 * Every binding, player and interface is checked for null, and a step whose target is missing is
 * skipped without failing the tap.
 */
package com.garreno.app.ui.main.exoplayer_video;

import B.CollectionUtils;

import F1.ViewBindings;

import app.navigation2.ExoPlayerVideoInterface;
import app.navigation2.LessonDetailListener;
import S5.ControlsBinding;
import app.util.media.AppUtils;
import app.community.actions.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import l4.RangeUtils;

import r3.VideoPlayer;

public final class ExoPlayerControlClickListener implements View.OnClickListener {
    /**
     * Fragment whose fields each branch reads and updates.
     */
    public final ExoPlayerVideoFragment fragment;
    /**
     * Chooses the branch in onClick. 0 toggles isInitialized and the playPauseButton image, 1
     * forwards a control click, 2 cycles the speed, 3 shows quality options, 4 reports a lesson
     * load, 5 hides the controls, 6 and 7 seek, and any other value starts the fragment job.
     */
    public final int controlId;

    public ExoPlayerControlClickListener(ExoPlayerVideoFragment fragment, int controlId){
        this.controlId = controlId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        switch (this.controlId){
            case 0: {
                int i = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment, "this$0");
                // When the flag is true it becomes false, the button gets the first image and
                // onLessonStarted is reported. When it is false it becomes true, the button gets
                // the second image and onRetry is reported. The flag flips even when the binding
                // or the listener is null.
                if(exoPlayerVideoFragment.isInitialized) {
                    exoPlayerVideoFragment.isInitialized = false;
                    ControlsBinding controlsBinding = exoPlayerVideoFragment.controlsBinding;
                    ImageView imageView = controlsBinding != null ? controlsBinding.playPauseButton : null;
                    if(imageView != null){
                        imageView.setImageResource(2131231300);
                    }
                    LessonDetailListener lessonDetailListener = exoPlayerVideoFragment.mediaInterface;
                    if(lessonDetailListener != null){
                        lessonDetailListener.onLessonStarted();
                    }
                    return;
                }
                ControlsBinding controlsBinding2 = exoPlayerVideoFragment.controlsBinding;
                ImageView imageView2 = controlsBinding2 != null ? controlsBinding2.playPauseButton : null;
                if(imageView2 != null) {
                    imageView2.setImageResource(2131231299);
                }
                exoPlayerVideoFragment.isInitialized = true;
                LessonDetailListener lessonDetailListener2 = exoPlayerVideoFragment.mediaInterface;
                if(lessonDetailListener2 != null){
                    lessonDetailListener2.onRetry();
                }
                return;
            }
            case 1: {
                int i2 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment2 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment2, "this$0");
                ExoPlayerVideoInterface exoPlayerInterface = exoPlayerVideoFragment2.exoPlayerInterface;
                if(exoPlayerInterface != null){
                    exoPlayerInterface.onControlClick();
                    return;
                }
                return;
            }
            case 2: {
                int i3 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment3 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment3, "this$0");
                float speed = exoPlayerVideoFragment3.playbackSpeed;
                // Speeds cycle 0.8, 1.0, 1.25, 1.5, 2.0, then back to 0.8, matched by exact float
                // equality. A speed not in this list resets to 1.0. For example, 1.25f becomes
                // 1.5f and the label reads "1.5x".
                float newSpeed = 1.0f;
                if (speed == 0.8f) {
                    newSpeed = 1.0f;
                } else if (speed == 1.0f) {
                    newSpeed = 1.25f;
                } else if (speed == 1.25f) {
                    newSpeed = 1.5f;
                } else if (speed == 1.5f) {
                    newSpeed = 2.0f;
                } else if (speed == 2.0f) {
                    newSpeed = 0.8f;
                }
                // The field is updated before the label and the player, so the next tap cycles
                // from the new value even when no player exists yet.
                exoPlayerVideoFragment3.playbackSpeed = newSpeed;
                ControlsBinding controlsBinding3 = exoPlayerVideoFragment3.controlsBinding;
                TextView textView = controlsBinding3 != null ? (TextView) controlsBinding3.speedText : null;
                if(textView != null){
                    // Float concatenation gives labels such as "1.0x" and "2.0x", not "1x" or
                    // "2x".
                    textView.setText(newSpeed + "x");
                }
                VideoPlayer player = exoPlayerVideoFragment3.player;
                if(player != null){
                    player.setPlaybackSpeed(exoPlayerVideoFragment3.playbackSpeed);
                    return;
                }
                return;
            }
            case 3: {
                int i4 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment4 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment4, "this$0");
                // The quality list is read first. requireActivity then throws if the fragment is
                // not attached to an activity, so showQualityOptions is never reached in that
                // case.
                ArrayList qualityInfos = exoPlayerVideoFragment4.getQualityInfos();
                FragmentActivity requireActivity = exoPlayerVideoFragment4.requireActivity();
                Intrinsics.j(requireActivity, "requireActivity(...)");
                AppUtils.prepareActivity(requireActivity);
                ExoPlayerVideoInterface exoPlayerInterface2 = exoPlayerVideoFragment4.exoPlayerInterface;
                if(exoPlayerInterface2 != null){
                    exoPlayerInterface2.showQualityOptions(qualityInfos);
                    return;
                }
                return;
            }
            case 4: {
                int i5 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment5 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment5, "this$0");
                LessonDetailListener lessonDetailListener3 = exoPlayerVideoFragment5.mediaInterface;
                if(lessonDetailListener3 != null){
                    lessonDetailListener3.onLessonLoaded();
                    return;
                }
                return;
            }
            case 5: {
                int i6 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment6 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment6, "this$0");
                // The controls are hidden whether or not a listener is set; onLessonPaused is
                // reported only when one is.
                exoPlayerVideoFragment6.hideControls();
                LessonDetailListener lessonDetailListener4 = exoPlayerVideoFragment6.mediaInterface;
                if(lessonDetailListener4 != null){
                    lessonDetailListener4.onLessonPaused();
                    return;
                }
                return;
            }
            case 6: {
                int i7 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment7 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment7, "this$0");
                VideoPlayer player2 = exoPlayerVideoFragment7.player;
                Long currentPosition = player2 != null ? Long.valueOf(player2.getCurrentPosition()) : null;
                VideoPlayer player3 = exoPlayerVideoFragment7.player;
                Long duration2 = player3 != null ? Long.valueOf(player3.getDuration()) : null;
                // Both values exist only when the player is non-null; otherwise the tap does
                // nothing.
                if (currentPosition != null && duration2 != null) {
                    // Jumps forward by 15000, capped at the duration. Position 50000 with duration
                    // 60000 gives min(65000, 60000) = 60000.
                    long seekTime = RangeUtils.coerceAtMost(currentPosition + 15000, duration2);
                    VideoPlayer player4 = exoPlayerVideoFragment7.player;
                    if(player4 != null){
                        player4.seekTo(0, seekTime);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                int i8 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment8 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment8, "this$0");
                VideoPlayer player5 = exoPlayerVideoFragment8.player;
                Long currentPosition2 = player5 != null ? Long.valueOf(player5.getCurrentPosition()) : null;
                if(currentPosition2 != null){
                    // Jumps back by 15000, floored at 0, and needs no duration. Position 10000
                    // gives -5000, so the seek goes to 0.
                    long seekTime2 = RangeUtils.coerceAtLeast(currentPosition2 - 15000, 0L);
                    VideoPlayer player6 = exoPlayerVideoFragment8.player;
                    if(player6 != null){
                        player6.seekTo(0, seekTime2);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int i9 = ExoPlayerVideoFragment.zero;
                ExoPlayerVideoFragment exoPlayerVideoFragment9 = this.fragment;
                Intrinsics.k(exoPlayerVideoFragment9, "this$0");
                // Each controlId not matched above hands ExoPlayerVideoFragment$setListeners$9$1
                // to CollectionUtils.launch, in the scope ViewBindings.getScope returns for the
                // fragment. The two nulls and the 3 are passed as they stand.
                CollectionUtils.launch(ViewBindings.getScope(exoPlayerVideoFragment9), null, null, new ExoPlayerVideoFragment$setListeners$9$1(exoPlayerVideoFragment9, null), 3);
                return;
            }
        }
    }
}
