/*
 * Shows the source tabs of the downloads screen and tracks which one is chosen. icons, colors and
 * titles are parallel arrays read by position, and titles sets the count, so the other two need at
 * least as many entries. A tap stores the new position, rebinds every row so only that tab shows
 * its line, and then reports the position to the listener.
 */
package com.dornetec.freedownloader.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornetec.freedownloader.databinding.DownloadsListItemBinding

/**
 * Source tabs of the downloads screen. The chosen tab (first at start) shows its line in
 * colors[i], a colour resource id; the others hide it.
 */
class DownloadedAdapterList(
    activity: Activity?,
    private val icons: IntArray,
    private val colors: IntArray,
    private val titles: Array<String>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<DownloadedAdapterList.ViewHolder>() {

    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private var selectedPosition = 0

    interface OnItemClickListener {
        fun OnItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DownloadsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imageView.setImageResource(icons[position])
        holder.binding.textView.text = titles[position]
        if (position == selectedPosition) {
            holder.binding.lineView.setBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, colors[position])
            )
            holder.binding.lineView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the line's space, so rows keep the same height whether chosen or
            // not.
            holder.binding.lineView.visibility = View.INVISIBLE
        }
        holder.binding.root.setOnClickListener {
            selectedPosition = position
            // Rebinding every row is what hides the previously chosen tab's line.
            notifyDataSetChanged()
            listener.OnItemClick(position)
        }
    }

    override fun getItemCount(): Int = titles.size

    class ViewHolder(val binding: DownloadsListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
