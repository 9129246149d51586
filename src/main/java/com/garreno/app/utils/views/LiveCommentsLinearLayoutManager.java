/*
 * LinearLayoutManager whose smooth scrolls run through a LiveCommentsSmoothScroller instead of the
 * default scroller.
 */
package com.garreno.app.utils.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.views.LiveCommentsSmoothScroller;

import kotlin.jvm.internal.Intrinsics;

public final class LiveCommentsLinearLayoutManager extends LinearLayoutManager {
    public LiveCommentsLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Throws if recyclerView is null; the scroller is built with its context.
        Intrinsics.checkNotNull(recyclerView);
        Context context = recyclerView.getContext();
        // A new scroller is made for each call and targeted at position; startSmoothScroll stops
        // any smooth scroll still running before it starts this one.
        RecyclerView.SmoothScroller liveCommentsSmoothScroller = new LiveCommentsSmoothScroller(this, context);
        liveCommentsSmoothScroller.setTargetPosition(position);
        startSmoothScroll(liveCommentsSmoothScroller);
    }
}
