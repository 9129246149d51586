package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

/**
 * Holds the player widgets; the root layout passed to the constructor is not kept in any field.
 */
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
     * The layout argument is accepted for the interface shape, but only the twelve child views
     * after it are stored.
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

}
