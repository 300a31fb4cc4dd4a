/*
 * Drives a RecyclerView through ListAdapter: the index returned by viewType comes back from
 * RecyclerView as onCreateViewHolder's viewType and selects the inflater in layouts, so every
 * value viewType returns must be a valid index into layouts. Rows are inflated with attachToParent
 * false because RecyclerView attaches them itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ListAdapter over view bindings: viewType picks the inflater in layouts by index, diff gives
 * (same item, same contents) and bind fills a row at its position.
 */
class BindingListAdapter<T : Any>(
    private val layouts: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding>,
    private val viewType: (T) -> Int,
    diff: (T, T) -> Pair<Boolean, Boolean>,
    private val bind: (ViewBinding, T, Int) -> Unit
) : ListAdapter<T, BindingListAdapter.BindingViewHolder>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = diff(oldItem, newItem).first

    /**
     * DiffUtil asks for contents only after items matched, so diff runs twice for a pair that is
     * the same item.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = diff(oldItem, newItem).second
}) {

    val items: List<T> get() = currentList

    // Both submitItems and setItems hand the list to submitList, so items shows the new list only
    // once ListAdapter has finished diffing it.
    fun submitItems(list: List<T>) = submitList(list)

    fun setItems(list: List<T>) = submitList(list)

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = viewType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(layouts[viewType](LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bind(holder.binding, getItem(position), position)
    }
}
