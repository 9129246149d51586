package app.stories;

import D1.j_2;

import F1.h_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.I0_2;
import androidx.recyclerview.widget.P_2;

import app.ui.binding.PageItemBinding;
import app.ui.binding.UserItemBinding;

import com.garreno.app.R;
import com.garreno.app.ui.stories.model.Stories;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import listeners.ButtonClickListener;
import app.util.media.AppUtils;
import app.community.actions.g_2;

public final class StoriesAdapter extends P_2 {
    public final boolean showAddItem;
    public final StoriesListener listener;

    public StoriesAdapter(StoriesListener listener, boolean showAddItem) {
        super(new StoriesDiffCallback());
        this.listener = listener;
        this.showAddItem = showAddItem;
    }

    /**
     * Builds a new list, so the caller's list is not modified. When enabled, a blank entry goes in
     * front so that position 0 becomes the add-story item.
     */
    public final void submitStories(ArrayList<Stories> stories) {
        ArrayList arrayList = new ArrayList();
        if (this.showAddItem) {
            // Empty entry rendered as the add-story item
            arrayList.add(new Stories(null, null, null, null, null, null, null, null, 255, null));
        }
        arrayList.addAll(stories);
        c(arrayList);
    }

    @Override
    public final long getItemId(int i) {
        // Example: a story with id 5 gets 6000 + 5 = 6005. The add-story entry has a null id and
        // gets 7000.
        int itemViewType = getItemViewType(i);
        Integer id = ((Stories) a_2.f.get(i)).getId();
        return itemViewType + (id != null ? id.intValue() : 0);
    }

    // 7000: add-story item, 6000: story item
    @Override
    public final int getItemViewType(int i) {
        // Only position 0 can be the add-story item, and only while showAddItem is set.
        return (i == 0 && this.showAddItem) ? 7000 : 6000;
    }

    @Override
    public final void onBindViewHolder(I0_2 holder, int i) {
        g_2.k(holder, "holder");
        boolean isStory = holder instanceof StoryViewHolder;
        if (!isStory) {
            if (holder instanceof StoryAddViewHolder) {
                StoryAddViewHolder storyAddViewHolder = (StoryAddViewHolder) holder;
                PageItemBinding pageItemBinding = storyAddViewHolder.binding;
                View root = pageItemBinding.variant == 3 ? (ConstraintLayout) pageItemBinding.leftView : (ConstraintLayout) pageItemBinding.leftView;
                root.setOnClickListener(new ButtonClickListener(storyAddViewHolder, 22));
                return;
            }
            return;
        }
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        if (this.showAddItem) {
            // Skip the add-story item in front of the stories
            i--;
        }
        // Entries with a null id are dropped, which removes the add-story placeholder. The shifted
        // position then indexes this filtered list.
        List list = a_2.f;
        g_2.j(list, "getCurrentList(...)");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((Stories) obj).getId() != null) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = arrayList;
        UserItemBinding userItemBinding = storyViewHolder.binding;
        // The listener receives the filtered list and the shifted position, not the adapter
        // position.
        userItemBinding.getRoot().setOnClickListener(new StoryClickListener(userItemBinding, storyViewHolder, i, arrayList2));
        Stories stories = (Stories) arrayList2.get(i);
        ((AppCompatTextView) userItemBinding.nameView).setText(stories.getName());
        ((FrameLayout) userItemBinding.frameLayout).setBackground(j_2.getDrawable(userItemBinding.getRoot().getContext(), g_2.a(stories.getViewed(), Boolean.TRUE) ? R.drawable.memory_card_border_selected : R.drawable.memory_card_border));
        String image = stories.getImage();
        // With a null image the avatar view is left as it was.
        if (image != null) {
            ShapeableImageView profileAvatar = (ShapeableImageView) userItemBinding.avatarView;
            g_2.j(profileAvatar, "profileAvatar");
            AppUtils.loadImage(profileAvatar, image, null, R.drawable.qr_code_logo, false, 506);
        }
        ProgressBar sendingProgressBar = (ProgressBar) userItemBinding.sendingProgressBar;
        g_2.j(sendingProgressBar, "sendingProgressBar");
        Integer id2 = stories.getId();
        // Id -1 shows the progress bar (0 is VISIBLE). Any other id, or null, hides it (8 is
        // GONE).
        sendingProgressBar.setVisibility((id2 == null || id2.intValue() != -1) ? 8 : 0);
    }

    @Override
    public final I0_2 onCreateViewHolder(ViewGroup parent, int i) {
        g_2.k(parent, "parent");
        StoriesListener storiesListener = this.listener;
        // 6000 inflates a story row. Any other view type inflates the add-story item.
        if (i == 6000) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_story, parent, false);
            // i2 tracks the view currently being looked up, so the exception names the first one
            // that is missing.
            int i2 = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) h_2.B(R.id.frameLayout, inflate);
            if (frameLayout != null) {
                i2 = R.id.profileAvatar;
                ShapeableImageView shapeableImageView = (ShapeableImageView) h_2.B(R.id.profileAvatar, inflate);
                if (shapeableImageView != null) {
                    i2 = R.id.sendingProgressBar;
                    ProgressBar progressBar = (ProgressBar) h_2.B(R.id.sendingProgressBar, inflate);
                    if (progressBar != null) {
                        i2 = R.id.userNameTextView;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) h_2.B(R.id.userNameTextView, inflate);
                        if (appCompatTextView != null) {
                            UserItemBinding userItemBinding = new UserItemBinding((ConstraintLayout) inflate, frameLayout, shapeableImageView, progressBar, appCompatTextView);
                            return new StoryViewHolder(storiesListener, userItemBinding);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_item, parent, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) h_2.B(R.id.leftIcon, inflate2);
        if (appCompatImageView != null) {
            // Variant 3 is what the add-story holder and the bind step test for.
            PageItemBinding pageItemBinding = new PageItemBinding((ConstraintLayout) inflate2, appCompatImageView, 3);
            return new StoryAddViewHolder(storiesListener, pageItemBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(R.id.leftIcon)));
    }
}
