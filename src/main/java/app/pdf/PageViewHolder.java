/*
 * Holds one page's view binding together with the adapter that created it, so binding a position
 * can reach that adapter's cache and renderer.
 */
package app.pdf;

import app.ui.binding.PageItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ortiz.touchview.TouchImageView;

public final class PageViewHolder extends RecyclerView.ViewHolder {

    public final PageAdapter owner;
    public final PageItemBinding binding;

    public PageViewHolder(PageAdapter this$0, PageItemBinding binding) {
        super((TouchImageView) binding.root);
        this.owner = this$0;
        this.binding = binding;
    }
}
