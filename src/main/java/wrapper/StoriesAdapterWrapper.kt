package wrapper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R

/**
 * Shows each adapter of its list as one row: a list of its own holding that adapter's items (the
 * profile puts its menu in one, beside the custom buttons of a ConcatAdapter; the community feed its
 * stories, in a horizontal row).
 */
class StoriesAdapterWrapper(private val orientation: Int = RecyclerView.VERTICAL) :
    ListAdapter<RecyclerView.Adapter<*>, StoriesAdapterWrapper.ViewHolder>(SameAdapter) {

    class ViewHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /** Takes a list of any kind of adapter (a list of the menu's adapter, say). */
    override fun submitList(list: List<RecyclerView.Adapter<*>>?) {
        super.submitList(list)
    }

    /** Ids far above the ones the wrapped adapters' neighbours use, one per row. */
    override fun getItemId(position: Int): Long = WRAPPER_ID_BASE + position

    /** The layout id, so a ConcatAdapter with shared view types does not mix it with others. */
    override fun getItemViewType(position: Int): Int = R.layout.item_adapter_wrapper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val list = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_wrapper, parent, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(parent.context, orientation, false)
        return ViewHolder(list)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapter = getItem(position)
        if (holder.list.adapter !== adapter) holder.list.adapter = adapter
    }

    /** Rows are the same when they hold the same adapter object. */
    object SameAdapter : DiffUtil.ItemCallback<RecyclerView.Adapter<*>>() {
        override fun areItemsTheSame(oldItem: RecyclerView.Adapter<*>, newItem: RecyclerView.Adapter<*>) =
            oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: RecyclerView.Adapter<*>, newItem: RecyclerView.Adapter<*>) =
            oldItem === newItem
    }

    companion object {
        const val WRAPPER_ID_BASE = 1_000_000L
    }
}
