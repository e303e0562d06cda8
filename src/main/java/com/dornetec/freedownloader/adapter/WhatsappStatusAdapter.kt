/*
 * Lists WhatsApp status files with a Glide preview from each model's uri and a play badge for .mp4
 * names. The download button copies the file at the model's path into the save folder and shows a
 * toast with the folder path. Any copy failure is printed to the log, and the user sees no toast.
 */
package com.dornetec.freedownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornetec.freedownloader.databinding.ItemsWhatsappViewBinding
import com.dornetec.freedownloader.model.WhatsappStatusModel
import com.dornetec.freedownloader.util.Utils
import java.io.File

/**
 * Status files with a preview; the download button copies the file into
 * Utils.RootDirectoryWhatsappShow under the same name.
 */
class WhatsappStatusAdapter(private val context: Context,
    private val list: ArrayList<WhatsappStatusModel>
) : RecyclerView.Adapter<WhatsappStatusAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemsWhatsappViewBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val model = list[position]
        viewHolder.mbinding.ivPlay.visibility =
            if (model.filename.endsWith(".mp4")) View.VISIBLE else View.GONE
        Glide.with(context).load(model.uri).into(viewHolder.mbinding.pcw)

        viewHolder.mbinding.tvDownload.setOnClickListener {
            try {
                // copyTo creates the folder when it is missing.
                File(model.path).copyTo(File(Utils.RootDirectoryWhatsappShow, model.filename), true)
                Utils.setToast(context, "Saved to " + Utils.RootDirectoryWhatsappShow.path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(var mbinding: ItemsWhatsappViewBinding) :
        RecyclerView.ViewHolder(mbinding.root)
}
