/*
 * Reacts to device rotation events for four fragment types, casting the fragment by the mode given
 * at construction, so the fragment passed in must match the mode. Each sensor angle is first
 * reduced to an upright-or-not reading. In modes 0 and 2 and the default branch, a fragment whose
 * stored requested orientation is 1 is switched to another orientation once the device reads
 * upright. Mode 1 shows or hides a toolbar instead.
 */
package app.navigation2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.View;

import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment;
import com.garreno.app.ui.main.community.live.LiveFragment;
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;
import com.google.android.material.appbar.AppBarLayout;

public final class LessonOrientationListener extends OrientationEventListener {
    public final int mode;
    public final BaseFragment fragment;

    public LessonOrientationListener(BaseFragment baseFragment, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.fragment = baseFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Device held upright or upside down; unknown orientation (-1) counts as upright too.
        boolean upright = orientation > 300 || orientation < 60 || 120 <= orientation && orientation < 241;
        switch (this.mode) {
            case 0: {
                LessonDetailFragment lessonDetail = (LessonDetailFragment) this.fragment;
                Integer requested = lessonDetail.requestedOrientation;
                // Only a stored value of exactly 1 triggers the change. The new value is also
                // written back to the field, so later events no longer match and do nothing.
                if (requested != null && requested.intValue() == 1 && upright) {
                    lessonDetail.requestedOrientation = 13;
                    lessonDetail.requireActivity().setRequestedOrientation(13);
                }
                return;
            }
            case 1: {
                PDFReaderFragment pdfReader = (PDFReaderFragment) this.fragment;
                int configOrientation = pdfReader.getResources().getConfiguration().orientation;
                AppBarLayout appBar = pdfReader.getBinding().toolbar.root;
                // The toolbar shows only when the device is upright and the configuration is
                // portrait; otherwise it is hidden.
                appBar.setVisibility(!upright || configOrientation != Configuration.ORIENTATION_PORTRAIT ? View.GONE : View.VISIBLE);
                return;
            }
            case 2: {
                LiveFragment live = (LiveFragment) this.fragment;
                Integer requested = live.requestedOrientation;
                if (requested != null && requested.intValue() == 1 && upright) {
                    live.requestedOrientation = 4;
                    live.requireActivity().setRequestedOrientation(4);
                }
                return;
            }
            default: {
                PostDetailFragmentV2 postDetail = (PostDetailFragmentV2) this.fragment;
                Integer requested = postDetail.requestedOrientation;
                if (requested != null && requested.intValue() == 1 && upright) {
                    postDetail.requestedOrientation = 13;
                    postDetail.requireActivity().setRequestedOrientation(13);
                }
                return;
            }
        }
    }
}
