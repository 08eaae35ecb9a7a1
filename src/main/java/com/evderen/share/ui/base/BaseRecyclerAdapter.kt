/*
 * Provides a generic RecyclerView adapter that binds each item and a shared listener into bindings
 * created by the subclass. onCreateViewHolder maps view-type codes to holder classes, and
 * onBindViewHolder sets the same two binding variables for each of those classes. The list can be
 * swapped with a computed diff through updateWithDiff or with a full refresh through replaceItems.
 * Nothing here overrides getItemViewType, so unless a subclass does, every row uses type 0 and
 * gets a DefaultViewHolder.
 */
package com.evderen.share.ui.base

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evderen.share.data.model.FileModel

abstract class BaseRecyclerAdapter<T>(
    private var items: List<T>,
    private var listener: ItemCallback<T>?
) : RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>() {

    /**
     * Both checks default to equals. When newItem is null the result is false, so two null entries
     * never count as the same.
     */
    open fun areItemsTheSame(oldItem: T, newItem: T) = newItem?.equals(oldItem) ?: false
    open fun areContentsTheSame(oldItem: T, newItem: T) = newItem?.equals(oldItem) ?: false

    val currentItems: List<T> get() = items

    /**
     * The inflater is created from the context of the first parent and reused for every later row.
     */
    private var inflater: LayoutInflater? = null

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, type: Int):ViewDataBinding

    private fun getInflater(parent: View): LayoutInflater {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return inflater!!
    }

    /**
     * The subclasses differ only in type, which lets onCreateViewHolder and onBindViewHolder tell
     * the view types apart.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class DefaultViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root)
    class FirstViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root)
    class SecondViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root)
    class ThirdViewHolder(val binding: ViewDataBinding) : BaseViewHolder(binding.root)

    // data-binding variable ids: 3 = item, 1 = interaction listener
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        /**
         * Only the default holder skips setting the item on an empty list; it still receives the
         * listener.
         */
        if (holder is DefaultViewHolder) {
            if (items.isNotEmpty())
                holder.binding.setVariable(3, items[position])
            holder.binding.setVariable(1, listener)
        } else if (holder is FirstViewHolder) {
            holder.binding.setVariable(3, items[position])
            holder.binding.setVariable(1, listener)
        } else if (holder is SecondViewHolder) {
            holder.binding.setVariable(3, items[position])
            holder.binding.setVariable(1, listener)
        } else if (holder is ThirdViewHolder) {
            holder.binding.setVariable(3, items[position])
            holder.binding.setVariable(1, listener)
        }
        /**
         * Logs the bound title only when the first item is null or a FileModel.
         */
        if (items[0] ==null || items[0] is FileModel)
            Log.i("OnBind", "[$position]->${(items[position] as FileModel?)?.title}")
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The codes 100, 200 and 300 keep their own value when passed to createBinding. Any other
        // code, the default 0 included, creates a default holder with 0.
        return when (viewType) {
            100 -> {
                FirstViewHolder(createBinding(getInflater(parent), parent, 100))
            }
            200 -> {
                SecondViewHolder(createBinding(getInflater(parent), parent, 200))
            }
            300 -> {
                ThirdViewHolder(createBinding(getInflater(parent), parent, 300))
            }
            else -> {
                DefaultViewHolder(createBinding(getInflater(parent), parent, 0))
            }
        }
    }

    /**
     * The diff must be computed while items still holds the old list. Then items must be assigned
     * before dispatching, so that any rebinds it triggers read the new list. For example, old [a,
     * b] and new [a, c, b] produce a single insert at position 1.
     */
    fun updateWithDiff(newItems: List<T>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize() = items.size

            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(old: Int, new: Int): Boolean =
                areItemsTheSame(items[old], newItems[new])

            override fun areContentsTheSame(old: Int, new: Int): Boolean =
                areContentsTheSame(items[old], newItems[new])
        })
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Skips diffing and rebinds every visible row.
     */
    fun replaceItems(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Only rows bound after this call get the new listener, because existing bindings keep the old
     * one until they are bound again.
     */
    fun setOnInteraction(onInteraction: ItemCallback<T>) {
        this.listener = onInteraction
    }

}
