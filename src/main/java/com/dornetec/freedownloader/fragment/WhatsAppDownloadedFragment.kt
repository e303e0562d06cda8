/*
 * Shows the files found in Utils.RootDirectoryWhatsappShow as a list, rebuilt on every resume and
 * on swipe-to-refresh, and opens FullViewActivity at the tapped entry. The host activity is cast
 * to MainActivity in onAttach and onResume, so any other host throws a ClassCastException.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dornetec.freedownloader.activity.FullViewActivity
import com.dornetec.freedownloader.activity.MainActivity
import com.dornetec.freedownloader.adapter.FileListAdapter
import com.dornetec.freedownloader.databinding.FragmentLlGridBinding
import com.dornetec.freedownloader.interfaces.FileListClickInterface
import com.dornetec.freedownloader.util.Utils
import java.io.File
import java.util.ArrayList

public class WhatsAppDownloadedFragment : Fragment(), FileListClickInterface {
    private lateinit var activity: Activity
    private var fileListAdapter: FileListAdapter? = null
    private lateinit var binding: FragmentLlGridBinding
    private var fileArrayList = ArrayList<File>()
    override
    fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override
    fun onResume() {
        super.onResume()
        activity = lifecycleActivity as MainActivity
        getAllFiles()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLlGridBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.swiperefresh.setOnRefreshListener {
            getAllFiles()
            // Listing the folder is synchronous, so the spinner can be stopped as soon as
            // getAllFiles returns.
            binding.swiperefresh.isRefreshing = false
        }
    }

    private fun getAllFiles() {
        // listFiles() returns null when the directory is missing or unreadable. The adapter and
        // its list are then left unchanged.
        val fileList = Utils.RootDirectoryWhatsappShow.listFiles()
        if (fileList != null) {
            fileArrayList = ArrayList()
            for (file in fileList) {
                fileArrayList.add(file)
            }
            // A new adapter over a new list each time keeps fileArrayList and the adapter in step,
            // so positions reported to getPosition index the same entries.
            fileListAdapter = FileListAdapter(activity, fileArrayList, this)
            binding.rvFileList.adapter = fileListAdapter
        }

    }

    override
    fun getPosition(position: Int, file: File) {
        val intent = Intent(activity, FullViewActivity::class.java)
        // Sends the whole list as a Serializable extra together with the tapped index, so the
        // viewer can page through all files starting from that position.
        intent.putExtra("ImageDataFile", fileArrayList)
        intent.putExtra("Position", position)
        activity.startActivity(intent)
    }
}
