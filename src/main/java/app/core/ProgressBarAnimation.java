/*
 * Animation that moves a ProgressBar from fromProgress to toProgress by linear interpolation on
 * each animation frame.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressBarAnimation extends Animation {
    public final float fromProgress;
    public final ProgressBar progressBar;
    public final float toProgress;
    public ProgressBarAnimation(ProgressBar progressBar, float f, float f2) {
        super();
        this.progressBar = progressBar;
        this.fromProgress = f;
        this.toProgress = f2;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        super.applyTransformation(f, transformation);
        // Linear interpolation truncated by the int cast. For example, from 0 to 10 at f 0.33
        // gives 3.3, so the progress is set to 3.
        float g = (f * (this.toProgress - this.fromProgress)) + this.fromProgress;
        this.progressBar.setProgress((int)g);
    }
}
