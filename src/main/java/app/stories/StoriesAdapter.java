/*
 * Feeds a RecyclerView a row of story items, optionally led by an add-story entry. submitStories
 * builds the list handed to ListAdapter, which diffs it against the previous list with
 * StoriesDiffCallback. The view type decides which holder is built: story rows inflate
 * user_item_story into a UserItemBinding, and the add entry inflates item_story_add into a
 * PageItemBinding. Binding a story row fills the name, border, avatar and progress bar, and
 * attaches a click handler that receives the position and the list of stories that have ids.
 */
package app.stories;

import androidx.core.content.ContextCompat;

import util.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.PageItemBinding;
import app.ui.binding.UserItemBinding;

import com.garreno.app.R;
import com.garreno.app.ui.stories.model.Stories;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import clicks.ButtonClickListener;
import app.util.media.AppUtils;

public final class StoriesAdapter extends ListAdapter<Stories, RecyclerView.ViewHolder> {
    /**
     * When true, position 0 is the add entry and every story sits one position later.
     */
    public final boolean showAddItem;
    /**
     * Passed to each holder built in onCreateViewHolder.
     */
    public final StoriesListener listener;

    public StoriesAdapter(StoriesListener listener, boolean showAddItem) {
        super(new StoriesDiffCallback());
        this.listener = listener;
        this.showAddItem = showAddItem;
    }

    /**
     * A fresh ArrayList is built on every call because ListAdapter ignores a submit of the list
     * instance it already holds.
     */
    public final void submitStories(ArrayList<Stories> stories) {
        ArrayList arrayList = new ArrayList();
        if (this.showAddItem) {
            // Empty entry rendered as the add-story item
            arrayList.add(new Stories());
        }
        arrayList.addAll(stories);
        submitList(arrayList);
    }

    @Override
    public final long getItemId(int i) {
        int itemViewType = getItemViewType(i);
        Integer id = ((Stories) getCurrentList().get(i)).getId();
        // The id is the view type plus the story id, or plus 0 when the id is null. For example, a
        // story with id 42 yields 6042, and an entry in the add position with a null id yields
        // 7000.
        return itemViewType + (id != null ? id.intValue() : 0);
    }

    // 7000: add-story item, 6000: story item
    @Override
    public final int getItemViewType(int i) {
        // Only position 0 can be the add entry, and only when showAddItem is set.
        return (i == 0 && this.showAddItem) ? 7000 : 6000;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left untouched.
        boolean isStory = holder instanceof StoryViewHolder;
        if (!isStory) {
            if (holder instanceof StoryAddViewHolder) {
                StoryAddViewHolder storyAddViewHolder = (StoryAddViewHolder) holder;
                PageItemBinding pageItemBinding = storyAddViewHolder.binding;
                View root = pageItemBinding.getRoot();
                // The listener is attached again on each bind and replaces any earlier one.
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
        List list = getCurrentList();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
        Iterable iterable = (Iterable) list;
        // Only stories with a non-null id are kept. The shifted index i points into this filtered
        // list, not into getCurrentList; for example, with the add entry shown, adapter position 3
        // reads element 2 here.
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((Stories) obj).getId() != null) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = arrayList;
        UserItemBinding userItemBinding = storyViewHolder.binding;
        // The handler gets the binding, the holder, the shifted index and the filtered list, so it
        // works on the same indices as this bind.
        userItemBinding.getRoot().setOnClickListener(new StoryClickListener(userItemBinding, storyViewHolder, i, arrayList2));
        Stories stories = (Stories) arrayList2.get(i);
        ((AppCompatTextView) userItemBinding.nameView).setText(stories.getName());
        ((FrameLayout) userItemBinding.frameLayout).setBackground(ContextCompat.getDrawable(userItemBinding.getRoot().getContext(), kotlin.jvm.internal.Intrinsics.areEqual(stories.getViewed(), Boolean.TRUE) ? R.drawable.memory_card_border_selected : R.drawable.memory_card_border));
        String image = stories.getImage();
        // With a null image no load runs and the avatar is left as it is.
        if (image != null) {
            ShapeableImageView profileAvatar = (ShapeableImageView) userItemBinding.avatarView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profileAvatar, "profileAvatar");
            // null and false are passed for the remaining load options.
            AppUtils.loadImage(profileAvatar, image, null, R.drawable.qr_code_logo, false);
        }
        ProgressBar sendingProgressBar = (ProgressBar) userItemBinding.sendingProgressBar;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sendingProgressBar, "sendingProgressBar");
        Integer id2 = stories.getId();
        // Id -1 shows the progress bar. Any other id, or null, hides it.
        sendingProgressBar.setVisibility((id2 == null || id2.intValue() != -1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        StoriesListener storiesListener = this.listener;
        if (i == 6000) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_story, parent, false);
            // missingId tracks the view currently being looked up, so the exception names the first
            // one that is missing.
            int missingId = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(R.id.frameLayout, inflate);
            if (frameLayout != null) {
                missingId = R.id.profileAvatar;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(R.id.profileAvatar, inflate);
                if (shapeableImageView != null) {
                    missingId = R.id.sendingProgressBar;
                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(R.id.sendingProgressBar, inflate);
                    if (progressBar != null) {
                        missingId = R.id.userNameTextView;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.userNameTextView, inflate);
                        if (appCompatTextView != null) {
                            // All four child views were found, so the binding can be built with
                            // the inflated root as its ConstraintLayout.
                            UserItemBinding userItemBinding = new UserItemBinding((ConstraintLayout) inflate, frameLayout, shapeableImageView, progressBar, appCompatTextView);
                            return new StoryViewHolder(storiesListener, userItemBinding);
                        }
                    }
                }
            }
            // Reached when any lookup returns null. For example, if profileAvatar is missing,
            // missingId holds its id and the message names it.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_add, parent, false);
        // The add layout needs only leftIcon.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.leftIcon, inflate2);
        if (appCompatImageView != null) {
            PageItemBinding pageItemBinding = new PageItemBinding((ConstraintLayout) inflate2, appCompatImageView, 3);
            return new StoryAddViewHolder(storiesListener, pageItemBinding);
        }
        // Thrown when leftIcon is absent, and names it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(R.id.leftIcon)));
    }
}
