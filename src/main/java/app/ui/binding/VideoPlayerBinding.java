/*
 * Binds twelve child views of a player layout and keeps its root for getRoot. inflate creates the
 * layout and optionally attaches it. It then looks up each child through find, which throws when
 * one is missing, passes the views to the constructor, and only then records the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import com.garreno.app.R;

import util.ViewLookup;

public final class VideoPlayerBinding implements viewbinding.LayoutBinding {
    public final ImageView coverImage;
    public final ProgressBar loadingBar;

    public final ConstraintLayout controlsLayout;

    public final AppCompatTextView titleText;
    public final AppCompatSeekBar seekBar;
    public final Slider volumeSlider;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView previousButton;
    public final AppCompatTextView timeText;

    public final LinearLayoutCompat actionsLayout;

    public final TextView durationText;


    /**
     * Takes the child views in field order and stores them as given.
     */
    public VideoPlayerBinding(
            ConstraintLayout layout,
            ImageView coverImage,
            ProgressBar loadingBar,
            ConstraintLayout controlsLayout,
            AppCompatTextView titleText,
            AppCompatSeekBar seekBar,
            Slider volumeSlider,
            AppCompatImageView playButton,
            AppCompatImageView nextButton,
            AppCompatImageView previousButton,
            AppCompatTextView timeText,
            LinearLayoutCompat actionsLayout,
            TextView durationText
    ) {
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.seekBar = seekBar;
        this.volumeSlider = volumeSlider;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.timeText = timeText;
        this.actionsLayout = actionsLayout;
        this.durationText = durationText;
    }

    /** The layout inflate built this binding from; null for a binding built by the constructor. */
    private ConstraintLayout root;

    public ConstraintLayout getRoot() {
        return root;
    }

    /** Inflates fragment_audio_player, the audio player screen, and binds its views. */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated ConstraintLayout itself, which the
        // cast needs. Attaching is done by hand, so a null parent with attachToParent true throws
        // NullPointerException.
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.fragment_audio_player, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        // Java evaluates arguments left to right, so find runs in this order and the first missing
        // ID in this list is the one reported. If attachToParent was true, the layout stays in
        // parent after such a throw.
        VideoPlayerBinding binding = new VideoPlayerBinding(
                layout,
                (ImageView) find(R.id.cover_image, layout),
                (ProgressBar) find(R.id.loading_bar, layout),
                (ConstraintLayout) find(R.id.controls_layout, layout),
                (AppCompatTextView) find(R.id.title_text, layout),
                (AppCompatSeekBar) find(R.id.seek_bar, layout),
                (Slider) find(R.id.volume_slider, layout),
                (AppCompatImageView) find(R.id.play_button, layout),
                (AppCompatImageView) find(R.id.next_button, layout),
                (AppCompatImageView) find(R.id.previous_button, layout),
                (AppCompatTextView) find(R.id.time_text, layout),
                (LinearLayoutCompat) find(R.id.actions_layout, layout),
                (TextView) find(R.id.duration_text, layout));
        binding.root = layout;
        return binding;
    }

    /**
     * Looks up one child by ID under root and returns it as a plain View for the caller to cast. A
     * wrong type surfaces as ClassCastException at that cast; a missing child surfaces here as
     * NullPointerException naming the resource.
     */
    private static View find(int id, View root) {
        View view = ViewLookup.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
