/*
 * Shows the .mp4 files from the folder given by utils.whatsAppStatusPath() in rvFileList, newest
 * first, and reloads them on swipe-to-refresh. onCreateView must set binding and utils before
 * onViewCreated calls initViews, because getData uses both. Each getData pass builds one
 * WhatsappStatusModel per video, toggles tvNoResult by whether the list is empty, and sets a new
 * WhatsappStatusAdapter over that list.
 */
package com.dornetec.freedownloader.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.adapter.WhatsappStatusAdapter
import com.dornetec.freedownloader.databinding.FragmentWhatsAppBinding
import com.dornetec.freedownloader.model.WhatsappStatusModel
import com.dornetec.freedownloader.util.Utils
import java.io.File

class WhatsAppVideoFragment : Fragment() {
    private lateinit var binding: FragmentWhatsAppBinding
    private lateinit var utils: Utils

    private lateinit var statusModelArrayList: ArrayList<WhatsappStatusModel>
    private lateinit var allVideoFiles: Array<File>
    private lateinit var whatsAppStatusAdapter: WhatsappStatusAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWhatsAppBinding.inflate(inflater, container, false)
        utils = Utils(context)
        binding.loginLinear.setOnClickListener { Utils.OpenApp(lifecycleActivity as Context, "com.whatsapp") }
        // The shared layout gets video-specific header and button texts from string resources.
        binding.tvAppName.text = resources.getString(R.string.videos_status)
        binding.tvLoginInstagram.text=resources.getString(R.string.download_video_status)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, relying on the binding made in onCreateView.
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews() {
        statusModelArrayList = ArrayList()
        getData()
        binding.swiperefresh.setOnRefreshListener {
            // A new empty list on refresh keeps entries from being added twice; the spinner stops
            // after getData returns.
            statusModelArrayList = ArrayList()
            getData()
            binding.swiperefresh.isRefreshing = false
        }
    }

    private fun getData() {
        val uri = utils.whatsAppStatusPath()
        val targetDir = File(uri)

        if (targetDir.exists()) {
            // listFiles() returns null when the folder cannot be listed; nothing is listed then.
            allVideoFiles = targetDir.listFiles() ?: arrayOf()
            try {
                // Newest files first
                allVideoFiles.sortWith { o1: File, o2: File -> o2.lastModified().compareTo(o1.lastModified()) }
                for (i in 0 until allVideoFiles.size) {
                    val fp = allVideoFiles[i]
                    // Only URI strings ending in lowercase .mp4 match; the label still uses i from
                    // the full array, so numbers can skip over non-video files.
                    if (Uri.fromFile(fp).toString().endsWith(".mp4")) {
                        val model = WhatsappStatusModel(
                            "WhatsStatus: " + (i + 1),
                            Uri.fromFile(fp),
                            fp.absolutePath,
                            fp.name
                        )
                        statusModelArrayList.add(model)
                    }
                }
            } catch (e: Exception) {
                // An exception stops the loop, keeping any models already added.
                e.printStackTrace()
            }
        } else {
            binding.tvNoResult.visibility = View.VISIBLE
        }
        if (statusModelArrayList.size != 0) {
            binding.tvNoResult.visibility = View.GONE
        } else {
            binding.tvNoResult.visibility = View.VISIBLE
        }

        // The adapter is rebuilt each pass because refresh replaces statusModelArrayList with a
        // new list.
        whatsAppStatusAdapter = WhatsappStatusAdapter(lifecycleActivity as Context,statusModelArrayList)
        binding.rvFileList.adapter = whatsAppStatusAdapter

    }
}
