package com.dornetec.freedownloader.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.databinding.ItemsFileViewBinding
import com.dornetec.freedownloader.interfaces.FileListClickInterface
import com.dornetec.freedownloader.util.Utils
import java.io.File
import java.util.ArrayList

class FileListAdapter(private val context: Context?, private val fileArrayList: ArrayList<File>?,
    private val fileListClickInterface: FileListClickInterface
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsFileViewBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The !! holds because getItemCount reports 0 for a null list, so no row is bound then.
        val file: File = fileArrayList!![position]

        try {

            // This is the extension with its dot: "clip.mp4" gives ".mp4". A name with no dot
            // gives the whole name, which hides the play icon.
            val extension: String =
                file.name
                    .substring(maxOf(file.name.lastIndexOf("."), 0))

            // The match is case-sensitive: "clip.MP4" keeps the play icon hidden.
            if (extension == ".mp4"){
                viewHolder.mbinding.ivPlay.visibility = View.VISIBLE

            }else{
                viewHolder.mbinding.ivPlay.visibility = View.GONE

            }

            viewHolder.mbinding.ivPlay.setOnClickListener(View.OnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(FileProvider.getUriForFile(context!!, "com.dornetec.freedownloader.provider", file), "video/*")
                // The flag grants the receiving app read access to the content URI for this
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Utils.setToast(context, context.getString(R.string.app_not_available))
                }
            })

            Glide.with(context!!).load(file.path).into(viewHolder.mbinding.pc)

        } catch (e: Exception) {
            // Any failure above, such as a null context, is only logged; the row keeps whatever
            // views were already set.
            e.printStackTrace()
        }
        // Set outside the try so the row stays clickable even when the icon or thumbnail setup
        // throws; the position is the one captured at bind time.
        viewHolder.mbinding.rlMain.setOnClickListener(View.OnClickListener {
            fileListClickInterface.getPosition(
                position,
                file
            )
        })


    }

    override fun getItemCount(): Int {
        return fileArrayList?.size ?: 0

    }

    inner class ViewHolder(var mbinding: ItemsFileViewBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
