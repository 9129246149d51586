/*
 * Handles taps on the create-post screen for a CreatePostFragment, and the index given at
 * construction picks which action runs, so one class can serve several views. An action either
 * works on the fragment directly, forwards the tap to another view in its binding, or builds a
 * CreatePostRequest and hands it to the fragment's view model.
 */
package app.navigation3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.media.AppUtils;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.main.community.create_post.CreatePostFragment;
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel;
import com.garreno.persistence.model.CommunityTag;
import com.garreno.persistence.model.CreatePostRequest;

import navigation.AppDirections;

public final class CreatePostClickListener
implements View.OnClickListener {
    /**
     * This is fixed for each instance: 0 to 4 select a case below, and any other value falls
     * through to the image-picking default.
     */
    public final int index;
    public final CreatePostFragment fragment;

    public CreatePostClickListener(CreatePostFragment fragment, int n) {
        this.index = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CreatePostFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                // The chosen image is cleared first, and only then does the fragment leave through
                // the cancel-post action.
                fragment.resetImage();
                BaseFragment.navigate(fragment, fragment.getNavController(), AppDirections.cancelPostAction(), null, 60);
                return;
            }
            case 1: {
                // The tap is forwarded, so the private switch toggles and runs its own listeners
                // exactly as if it had been tapped itself.
                fragment.getBinding().privateSwitch.performClick();
                return;
            }
            case 2: {
                fragment.getBinding().postImage.performClick();
                return;
            }
            case 3: {
                // Tag choice is skipped for private posts, the same rule that FocusChangeHandler's
                // case 0 applies.
                if (!fragment.getArgs().isPrivate) {
                    fragment.selectTag();
                }
                return;
            }
            case 4: {
                // When validation fails, nothing happens here.
                if (fragment.validateInput(true)) {
                    FragmentActivity activity = fragment.requireActivity();
                    AppUtils.hideKeyboard(activity);
                    String imageUrl = fragment.imageUrl;
                    CommunityTag tag = fragment.selectedTag;
                    // A post with an image is sent as "IMAGE", otherwise as "TEXT"
                    CreatePostRequest request = new CreatePostRequest(imageUrl != null ? "IMAGE" : "TEXT", imageUrl,
                            String.valueOf(fragment.getBinding().postText.getText()),
                            tag != null ? String.valueOf(tag.getId()) : null,
                            Boolean.valueOf(fragment.getBinding().privateSwitch.isChecked()));
                    // For example, no image and a tag with id 7 give a request of type TEXT, a
                    // null image url and the tag string "7". The request reaches the view model
                    // only by setting postRequest.
                    CreatePostViewModel viewModel = fragment.getViewModel();
                    viewModel.postRequest.setValue(request);
                }
                return;
            }
            default: {
                // If every permission is already held, the picker opens at once. Otherwise the
                // same array is requested through permissionLauncher and nothing is picked here.
                String[] permissions = fragment.permissions;
                if (fragment.hasPermissions(permissions)) {
                    fragment.pickImage();
                } else {
                    fragment.permissionLauncher.launch(permissions);
                }
                return;
            }
        }
    }
}
