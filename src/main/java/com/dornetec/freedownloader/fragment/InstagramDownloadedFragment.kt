/*
 * Shows the files in Utils.RootDirectoryInstaShow in a list backed by FileListAdapter and opens
 * FullViewActivity when one is tapped. The list is rebuilt, with a new adapter, on every onResume
 * and on each swipe-to-refresh. The fragment is its own click interface. getPosition forwards the
 * whole current list plus the tapped index, so the viewer receives every file and the chosen
 * position.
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

class InstagramDownloadedFragment : Fragment(), FileListClickInterface {

    private lateinit var binding: FragmentLlGridBinding
    private lateinit var activity: Activity
    private lateinit var fileListAdapter: FileListAdapter

    private var fileArrayList = ArrayList<File>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not MainActivity.
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLlGridBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    private fun initViews() {

        binding.swiperefresh.setOnRefreshListener {
            getAllFiles()
            // Loading is synchronous, so the spinner can be cleared right after getAllFiles
            // returns.
            binding.swiperefresh.isRefreshing = false
        }

    }

    override fun onResume() {
        super.onResume()
        activity = lifecycleActivity as MainActivity
        getAllFiles()
    }

    private fun getAllFiles() {
        val fileList = Utils.RootDirectoryInstaShow.listFiles()
        // listFiles returns null when the directory is missing or unreadable; the previous adapter
        // and its list then stay in place.
        if (fileList != null) {
            // A fresh list replaces the old one each time, so getPosition always sends the
            // snapshot shown by the current adapter, in the order listFiles returned it.
            fileArrayList = ArrayList<File>()
            for (file in fileList) {
                fileArrayList.add(file)
            }

            fileListAdapter =
                FileListAdapter(activity, fileArrayList, this@InstagramDownloadedFragment)
            binding.rvFileList.adapter = fileListAdapter

        }
    }

    override fun getPosition(position: Int, file: File) {
        val intent = Intent(activity, FullViewActivity::class.java)
        // The ArrayList of File is sent as a Serializable extra, and Position indexes into that
        // same list.
        intent.putExtra("ImageDataFile", fileArrayList)
        intent.putExtra("Position", position)
        requireActivity().startActivity(intent)
    }
}
