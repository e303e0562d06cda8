/*
 * Lists Facebook story items from NodeModel, each with a thumbnail and a play badge for videos.
 * Each row reads only the first attachment's media. That media's image is the thumbnail for both
 * kinds, and the download button gives Utils.startDownload either the playable URL or the image
 * URL, with a file name built from the current time.
 */
package com.dornetec.freedownloader.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.ItemStoriesBinding
import com.dornetec.freedownloader.model.facebook.NodeModel
import com.dornetec.freedownloader.util.Utils

/**
 * One Facebook user's stories; the download button saves the video, or else the photo, into
 * Utils.RootDirectoryFacebook.
 */
class FacebookStoryAdapter(private val activity: Activity, private val list: ArrayList<NodeModel>
) : RecyclerView.Adapter<FacebookStoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemStoriesBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Each node needs at least one attachment; an empty list throws here.
        val media = list[position].nodeDataModel.attachments[0].media
        // Photos have no playable_url.
        val isVideo = media.playable_url != null
        viewHolder.mbinding.ivPlay.visibility = if (isVideo) View.VISIBLE else View.GONE
        Glide.with(activity).load(media.image.uri).into(viewHolder.mbinding.pcw)

        viewHolder.mbinding.tvDownload.setOnClickListener {
            val url = if (isVideo) media.playable_url else media.image.uri
            Utils.startDownload(url, Utils.RootDirectoryFacebook, activity,
                "facebook_" + System.currentTimeMillis() + if (isVideo) ".mp4" else ".jpg")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(var mbinding: ItemStoriesBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
