/*
 * Reacts to focus changes on several screens, and the index picks both the target's type and the
 * action. It opens tag selection for a CreatePostFragment, calls an input hook on a
 * StoriesPreviewFragment, or hands an EditText array to c_2.a.
 */
package app.navigation3;

import android.view.View;
import android.widget.EditText;

import com.garreno.app.ui.main.community.create_post.CreatePostFragment;
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment;

public final class FocusChangeHandler
implements View.OnFocusChangeListener {
    public final int index;
    public final Object target;

    public FocusChangeHandler(Object object, int n) {
        this.index = n;
        this.target = object;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        switch (this.index) {
            case 0: {
                CreatePostFragment fragment = (CreatePostFragment)this.target;
                // Tag selection opens only when focus is gained on a non-private post. Focus is
                // then cleared from tagInput, so the field can gain focus again and reopen
                // selection.
                if (bl && !fragment.getArgs().isPrivate) {
                    fragment.selectTag();
                    fragment.getBinding().tagInput.clearFocus();
                }
                return;
            }
            case 1: {
                StoriesPreviewFragment fragment = (StoriesPreviewFragment)this.target;
                if (bl) {
                    fragment.onInputFocused();
                }
                return;
            }
            default: {
                com.google.android.material.datepicker.c_2.a((EditText[])this.target, view, bl);
                return;
            }
        }
    }
}
