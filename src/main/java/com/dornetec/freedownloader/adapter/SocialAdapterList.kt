/*
 * Shows the source tiles of the home grid. Three parallel arrays supply each tile's icon, circle
 * background and title, and titles decides the count. Each bound row gets a click listener that
 * passes its position to OnItemClickListener.
 */
package com.dornetec.freedownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornetec.freedownloader.databinding.SocialListItemBinding

/**
 * Home grid tiles: icons[i] over circleBgs[i] with titles[i]. A tap reports its position.
 */
class SocialAdapterList(
    context: Context?,
    private val icons: IntArray,
    private val circleBgs: IntArray,
    private val titles: Array<String>,
    type: Int,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SocialAdapterList.ViewHolder>() {

    interface OnItemClickListener {
        fun OnItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SocialListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imageView.setImageResource(icons[position])
        // The background goes on the image view behind the icon, which gives each tile its circle.
        holder.binding.imageView.setBackgroundResource(circleBgs[position])
        holder.binding.textView.text = titles[position]
        holder.binding.root.setOnClickListener { listener.OnItemClick(position) }
    }

    /**
     * icons and circleBgs must hold at least titles.size entries, or binding a row throws.
     */
    override fun getItemCount(): Int = titles.size

    class ViewHolder(val binding: SocialListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
