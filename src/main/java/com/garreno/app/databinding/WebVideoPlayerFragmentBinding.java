package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * Binding of web_video_player_fragment: the content layout (also the root) that takes the WebView,
 * the loading layout, and the picture-in-picture and cast buttons.
 */
public final class WebVideoPlayerFragmentBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final FrameLayout loadingPlayerLayout;
    public final ImageButton pipBtn;
    public final ImageButton castBtn;

    public WebVideoPlayerFragmentBinding(ConstraintLayout content, FrameLayout loadingPlayerLayout, ImageButton pipBtn,
                                         ImageButton castBtn) {
        this.content = content;
        this.loadingPlayerLayout = loadingPlayerLayout;
        this.pipBtn = pipBtn;
        this.castBtn = castBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return content;
    }

    public static WebVideoPlayerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.web_video_player_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.loading_player_layout, R.id.pip_btn, R.id.cast_btn};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new WebVideoPlayerFragmentBinding((ConstraintLayout) view, (FrameLayout) views[0], (ImageButton) views[1],
                (ImageButton) views[2]);
    }
}
