package com.garreno.app.ui.stories.preview;

import util.ViewLookup;

import app.ui.binding.AttachmentItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.handlers.ButtonClickListener;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflated with attachToRoot false, so addView below is what makes it a child of this
        // frame.
        FrameLayout viewGroup = ((FrameLayout) LayoutInflater.from(context).inflate(2131558657, this, false));
        this.addView(viewGroup);
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(2131362233, viewGroup);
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

    /** The story's lifetime in seconds: duration hours times 3600 (24 hours gives 86400). */
    public final int getSeconds() {
        return Integer.parseInt(this.duration) * 3600;
    }

    /**
     * A tap (ButtonClickListener action 23) steps the lifetime through 24, 48 and 72 hours and back
     * to 24; the icon is marked selected for the longer two, and its level is the hours, which
     * btn_story_duration shows as the word of each lifetime.
     */
    public final void nextDuration() {
        switch (this.duration) {
            case "24":
                this.duration = "48";
                break;
            case "48":
                this.duration = "72";
                break;
            default:
                this.duration = "24";
                break;
        }
        this.binding.durationIcon.setSelected(!this.duration.equals("24"));
        this.binding.durationIcon.setImageLevel(Integer.parseInt(this.duration));
        setContentDescription(this.duration + "h");
    }
}
