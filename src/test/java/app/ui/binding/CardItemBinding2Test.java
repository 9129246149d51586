/*
 * Inflates CardItemBinding2 into a parent under a MaterialComponents theme and checks which view
 * the binding keeps as its root.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardItemBinding2Test {
    @Test
    public void inflateKeepsTheUnattachedOuterCardAsRoot() {
        // Material card views need a MaterialComponents theme on the context to inflate.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        // The parent only supplies layout params; the test expects inflate not to attach the root
        // to it.
        FrameLayout parent = new FrameLayout(context);

        CardItemBinding2 binding = CardItemBinding2.inflate(LayoutInflater.from(context), parent);

        // A view holder needs the inflated, unattached outer card as its root; the inner card
        // sits inside it.
        assertNull(binding.root.getParent());
        assertNotSame(binding.root, binding.card);
        // The inner card must be a direct child of the root, not deeper.
        assertSame(binding.root, binding.card.getParent());
    }
}
