/*
 * Reports every pair of CommunityTagAdapter items as the same item with unchanged contents, so
 * DiffUtil sends no change updates for the rows it matches.
 */
package app.navigation.actions;

import androidx.recyclerview.widget.DiffUtil;

public final class TagRowDiffCallback extends DiffUtil.ItemCallback<CommunityTagAdapter> {
    @Override
    public boolean areItemsTheSame(CommunityTagAdapter communityTagAdapter, CommunityTagAdapter communityTagAdapter2) {
        return true;
    }

    @Override
    public boolean areContentsTheSame(CommunityTagAdapter communityTagAdapter, CommunityTagAdapter communityTagAdapter2) {
        return true;
    }
}
