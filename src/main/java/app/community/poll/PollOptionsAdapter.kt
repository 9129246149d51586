/*
 * Binds each PollResult to an inflated option row with a label, a percent text and bar, and a
 * click handler. The single hasVote value, fixed for the adapter's lifetime, decides for every row
 * whether it shows results or accepts a vote.
 */
package app.community.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.PollResult
import listeners.ActionListener

/**
 * The options of a post's poll (feed and post detail). Before the user has voted ([hasVote] not
 * true) a tap votes for the option through [listener]; after voting each option shows its share of
 * the votes.
 */
class PollOptionsAdapter(
    private val listener: ActionListener,
    private val hasVote: Boolean?
) : ListAdapter<PollResult, PollOptionsAdapter.OptionHolder>(OptionDiff) {

    class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.requireViewById<TextView>(R.id.poll_option_label)
        val percent: TextView = view.requireViewById<TextView>(R.id.poll_option_percent)
        val bar: ProgressBar = view.requireViewById<ProgressBar>(R.id.poll_option_bar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poll_option, parent, false))

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = getItem(position)
        // Null parts are skipped and the rest are joined with a space: label "Yes" with a null
        // description gives "Yes", and both null give an empty string.
        holder.label.text = listOfNotNull(option.label, option.description).joinToString(" ")
        // A null hasVote counts as not voted.
        val voted = hasVote == true
        holder.percent.visibility = if (voted) View.VISIBLE else View.GONE
        holder.bar.visibility = if (voted) View.VISIBLE else View.GONE
        // A missing percent shows as 0%. The bar takes the same number, so 40 gives "40%" and
        // progress 40.
        holder.percent.text = "${option.percent ?: 0}%"
        holder.bar.progress = option.percent ?: 0
        // After voting, the listener is cleared so a recycled row cannot vote. Before voting, a
        // tap on an option without an id does nothing.
        holder.itemView.setOnClickListener(
            if (voted) null else View.OnClickListener { option.id?.let { listener.handleAction(it) } }
        )
    }

    private object OptionDiff : DiffUtil.ItemCallback<PollResult>() {
        /**
         * Options match by id, and any other changed field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: PollResult, newItem: PollResult) = oldItem == newItem
    }
}
