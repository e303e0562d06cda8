/*
 * Lists Instagram users who have stories, one row per TrayModel. Each row shows the user's profile
 * picture through Glide and the username. A tap hands the position and the TrayModel to
 * UserListInterface.userListClick.
 */
package com.dornetec.freedownloader.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.SocialListItemBinding
import com.dornetec.freedownloader.interfaces.UserListInterface
import com.dornetec.freedownloader.model.story.TrayModel

/**
 * Instagram users with stories: picture and user name; a click reports the row to the listener.
 */
class UserListAdapter(private val activity: Activity, private val list: ArrayList<TrayModel>,
    private val listener: UserListInterface
) : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SocialListItemBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        Glide.with(activity).load(item.user.profile_pic_url).into(viewHolder.mbinding.imageView)
        viewHolder.mbinding.textView.text = item.user.username
        // The whole TrayModel goes to the listener, so it can read the user without keeping its
        // own list.
        viewHolder.mbinding.root.setOnClickListener { listener.userListClick(position, item) }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(var mbinding: SocialListItemBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
