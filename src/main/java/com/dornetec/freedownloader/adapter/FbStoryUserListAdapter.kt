/*
 * Shows one row per Facebook story bucket, built from each NodeModel's owner. Glide loads the
 * owner's profile picture into the row image and the owner's name fills the text. A tap passes the
 * position and the whole NodeModel to UserListInterface.fbUserListClick.
 */
package com.dornetec.freedownloader.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.SocialListItemBinding
import com.dornetec.freedownloader.interfaces.UserListInterface
import com.dornetec.freedownloader.model.facebook.NodeModel

/**
 * Facebook story buckets: owner picture and name; a click reports the row to the listener.
 */
class FbStoryUserListAdapter(private val activity: Activity, private val list: ArrayList<NodeModel>,
    private val listener: UserListInterface
) : RecyclerView.Adapter<FbStoryUserListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SocialListItemBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        val owner = item.nodeDataModel.owner
        Glide.with(activity).load(owner.profile_picture.uri).into(viewHolder.mbinding.imageView)
        viewHolder.mbinding.textView.text = owner.name
        // The listener receives the node itself, so it needs no list of its own to look up the
        // row.
        viewHolder.mbinding.root.setOnClickListener { listener.fbUserListClick(position, item) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(var mbinding: SocialListItemBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
