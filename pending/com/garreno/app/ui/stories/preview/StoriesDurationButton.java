package com.garreno.app.ui.stories.preview;

import F1.h_2;

import app.ui.binding.AttachmentItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import listener.ButtonClickListener;

import app.community.actions.g_2;

/**
 * Clickable frame wrapping one inflated image layout; duration starts as the string "24".
 */
public final class StoriesDurationButton extends FrameLayout {
    public final AttachmentItemBinding binding;
    public static final int defaultIndex = 0;
    public String duration;

    public StoriesDurationButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.duration = "24";
        g_2.k(context, "context");

        // Inflated with attachToRoot false, so addView below is what makes it a child of this
        // frame.
        FrameLayout viewGroup = ((FrameLayout) LayoutInflater.from(context).inflate(2131558657, this, false));
        this.addView(viewGroup);
        ImageView imageView = (ImageView) h_2.B(2131362233, viewGroup);
        // A layout lacking this image view fails here, at construction, instead of later on use.
        if (imageView == null) {
            String str = viewGroup.getResources().getResourceName(2131362233);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(str));
        }

        FrameLayout layout = viewGroup;
        this.binding = new AttachmentItemBinding(layout, imageView, layout, 1);
        // The listener goes on the inflated child, not on this view, and receives this button and
        // 23.
        layout.setOnClickListener(new ButtonClickListener(this, 23));
    }
}
