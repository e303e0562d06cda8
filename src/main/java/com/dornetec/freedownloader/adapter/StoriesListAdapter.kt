/*
 * Lists Instagram story items from ItemModel, each with a thumbnail and a play badge for videos.
 * The thumbnail always uses the first image candidate. A download tap picks the first video
 * version for videos and that image otherwise, and names the file after the last segment of the
 * URL path.
 */
package com.dornetec.freedownloader.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.ItemStoriesBinding
import com.dornetec.freedownloader.model.story.ItemModel
import com.dornetec.freedownloader.util.Utils
import java.io.File
import java.net.URL

/**
 * One Instagram user's stories; the download button saves the video, or else the largest image,
 * into Utils.RootDirectoryInsta under the URL's file name.
 */
class StoriesListAdapter(private val activity: Activity, private val list: ArrayList<ItemModel>
) : RecyclerView.Adapter<StoriesListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemStoriesBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list[position]
        // media_type 2 is a video; the first image candidate is the largest.
        val isVideo = item.media_type == 2
        // Every item needs at least one image candidate, and videos also need one video version
        // for the tap.
        val imageUrl = item.image_versions2.candidates[0].url
        viewHolder.mbinding.ivPlay.visibility = if (isVideo) View.VISIBLE else View.GONE
        Glide.with(activity).load(imageUrl).into(viewHolder.mbinding.pcw)

        viewHolder.mbinding.tvDownload.setOnClickListener {
            val url = if (isVideo) item.video_versions[0].url else imageUrl
            Utils.startDownload(url, Utils.RootDirectoryInsta, activity, File(URL(url).path).name)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(var mbinding: ItemStoriesBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
