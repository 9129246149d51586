/*
 * Re-checks the create-post input after each edit and enables the post button only while
 * validateInput(false) passes. Both constructor indexes run the same check, so either one can be
 * attached to any field.
 */
package app.navigation3;

import android.text.Editable;
import android.text.TextWatcher;

import com.garreno.app.ui.main.community.create_post.CreatePostFragment;

public final class CreatePostTextWatcher
implements TextWatcher {
    public final int index;
    public final CreatePostFragment fragment;

    public CreatePostTextWatcher(CreatePostFragment fragment, int n) {
        this.index = n;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.index) {
            case 0: {
                this.fragment.setPostButtonEnabled(this.fragment.validateInput(false));
                return;
            }
            default: {
                this.fragment.setPostButtonEnabled(this.fragment.validateInput(false));
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
