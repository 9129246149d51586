package dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.listeners.ActionClickListener
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogOption

/** Options are the same when their ids match; their content when the whole option is equal. */
private object OptionDiff : DiffUtil.ItemCallback<BottomSheetDialogOption>() {
    override fun areItemsTheSame(oldItem: BottomSheetDialogOption, newItem: BottomSheetDialogOption) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BottomSheetDialogOption, newItem: BottomSheetDialogOption) = oldItem == newItem
}

/** Shows an option's icon (when it has one) and title in a row or cell of [R.layout.item_sheet_option]. */
private fun bindOption(itemView: android.view.View, option: BottomSheetDialogOption) {
    itemView.findViewById<TextView>(R.id.title)!!.text = option.title.orEmpty()
    val icon = itemView.findViewById<ImageView>(R.id.icon)!!
    option.icon?.let { icon.setImageResource(it) }
    icon.visibility = if (option.icon != null) android.view.View.VISIBLE else android.view.View.GONE
}

/** The sheet's options as a grid (dialog_type 0); a tap hands the option to [listener] (ActionClickListener 4). */
class OptionGridAdapter(
    private val listener: OptionSelectionListener?
) : ListAdapter<BottomSheetDialogOption, OptionViewHolder>(OptionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sheet_option, parent, false), listener
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = getItem(position)
        bindOption(holder.itemView, option)
        holder.itemView.setOnClickListener(ActionClickListener(4, holder, option))
    }
}

/** The sheet's options as a list (dialog_type 2); a tap hands the option to [listener] (ActionClickListener 5). */
class OptionListAdapter(
    private val listener: OptionSelectionListener?
) : ListAdapter<BottomSheetDialogOption, OptionRowViewHolder>(OptionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionRowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sheet_option, parent, false), listener
    )

    override fun onBindViewHolder(holder: OptionRowViewHolder, position: Int) {
        val option = getItem(position)
        bindOption(holder.itemView, option)
        holder.itemView.setOnClickListener(ActionClickListener(5, holder, option))
    }
}
