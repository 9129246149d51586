/*
 * Tells ListAdapter how to diff tag lists. Tags with equal ids, or two null ids, are the same
 * item, and only the selected flag is compared for contents, so a name change alone does not
 * rebind a row.
 */
package app.navigation.actions;

import androidx.recyclerview.widget.DiffUtil;

import com.garreno.persistence.model.CommunityTag;

public final class CommunityTagDiffCallback extends DiffUtil.ItemCallback<CommunityTag> {
    @Override
    public boolean areItemsTheSame(CommunityTag communityTag, CommunityTag communityTag2) {
        return java.util.Objects.equals(communityTag.getId(), communityTag2.getId());
    }

    @Override
    public boolean areContentsTheSame(CommunityTag communityTag, CommunityTag communityTag2) {
        return java.util.Objects.equals(communityTag.getSelected(), communityTag2.getSelected());
    }
}
