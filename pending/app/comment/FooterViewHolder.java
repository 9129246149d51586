package app.comment;

import android.view.View;

import androidx.recyclerview.widget.I0_2;

/**
 * Holder for the loading footer row; it binds no data.
 */
public final class FooterViewHolder extends I0_2 {
    public FooterViewHolder(View view) {
        super(view);
    }
}
