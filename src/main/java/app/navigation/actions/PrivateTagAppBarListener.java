/*
 * Fades header views of PrivateTagPostsFragment as its app bar collapses. Each offset change
 * becomes a collapse fraction from 0 to 1. That fraction drives the hero image alpha, shows or
 * hides the toolbar title using two separate thresholds, and sets one shared alpha on up to three
 * topic text views. Nothing runs while the fragment is not added.
 */
package app.navigation.actions;

import res.DimenUtils;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.garreno.app.R;
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class PrivateTagAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final PrivateTagPostsFragment fragment;
    public int scrollRange;
    public boolean titleShown;

    public PrivateTagAppBarListener(PrivateTagPostsFragment privateTagPostsFragment) {
        this.fragment = privateTagPostsFragment;
        // -1 marks the scroll range as not yet read; it is read on the first offset change and
        // then reused.
        this.scrollRange = -1;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (this.fragment.isAdded()) {
            if (this.scrollRange == -1) {
                this.scrollRange = ((AppBarLayout) this.fragment.getBinding().header.appBar).getTotalScrollRange();
            }
            int i2 = this.scrollRange;
            // The offset is zero or negative while collapsing, hence the abs. A range of 0 gives 0
            // to avoid dividing by zero. For example, an offset of -300 on a range of 400 gives
            // 0.75.
            float f = i2 == 0 ? 0.0f : (float) Math.abs(i) / this.scrollRange;
            ((AppCompatImageView) this.fragment.getBinding().header.heroImage).setAlpha(f);
            // The title shows above 0.85 and clears below 0.8. titleShown stops the title
            // flickering while the fraction moves between those two values.
            if (!this.titleShown && f > 0.85d) {
                ((MaterialToolbar) this.fragment.getBinding().header.toolbar).setTitle(this.fragment.getOpenedTag().getTitle());
                this.titleShown = true;
            } else if (this.titleShown && f < 0.8d) {
                ((MaterialToolbar) this.fragment.getBinding().header.toolbar).setTitle("");
                this.titleShown = false;
            }
            // Text alpha is 2.5 minus a dimension resource times the fraction, capped at 1 from
            // above.
            float min = (float) Math.min(1.0d, 2.5d - (DimenUtils.getDimen(this.fragment.requireContext().getResources(), 2131165493) * f));
            // The hero image ends with alpha 0.8 times the fraction, for example 0.6 at a fraction
            // of 0.75. It is set after the earlier alpha above.
            float min2 = Math.min(1.0f, 0.8f * f);
            ((AppCompatImageView) this.fragment.getBinding().header.heroImage).setAlpha(min2);
            // findViewById returns null when the header lacks that view, so each of the three
            // lookups is checked before use.
            TextView textView = (TextView) ((AppBarLayout) this.fragment.getBinding().header.appBar).findViewById(R.id.topicTitle);
            if (textView != null) {
                textView.setAlpha(min);
            }
            TextView textView2 = (TextView) ((AppBarLayout) this.fragment.getBinding().header.appBar).findViewById(R.id.topicSubtitle);
            if (textView2 != null) {
                textView2.setAlpha(min);
            }
            TextView textView3 = (TextView) ((AppBarLayout) this.fragment.getBinding().header.appBar).findViewById(R.id.topicCaption);
            if (textView3 != null) {
                textView3.setAlpha(min);
            }
        }
    }
}
