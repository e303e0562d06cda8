/*
 * Lists every entry in the MX TakaTak download folder as a grid and opens a tapped file in the
 * full-screen viewer. Each time it rebuilds the list and a fresh FileListAdapter on resume and on
 * pull-to-refresh. The adapter reports taps back through getPosition, which sends the whole
 * current list and the tapped index to FullViewActivity.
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

class MXTakaTakDownloadedFragment : Fragment(), FileListClickInterface {
    private lateinit var binding: FragmentLlGridBinding
    private var fileListAdapter : FileListAdapter? = null
    private var fileArrayList: ArrayList<File> = ArrayList()

    private lateinit var activity: Activity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; any other host throws ClassCastException at attach
        // time.
        activity = context as MainActivity
    }

    override fun onResume() {
        super.onResume()
        activity = lifecycleActivity as MainActivity
        getAllFiles()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLlGridBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        binding.swiperefresh.setOnRefreshListener {
            getAllFiles()
            // getAllFiles lists the folder synchronously, so the refresh spinner can be stopped
            // straight after it returns.
            binding.swiperefresh.isRefreshing = false
        }
    }

    private fun getAllFiles() {
        val list: Array<File>? = Utils.ROOTDIRECTORYMXSHOW.listFiles()

        // listFiles() returns null when the folder is missing or unreadable; the adapter and its
        // list are then left unchanged.
        if (list != null) {
            // A new list and a new adapter are built rather than mutating the old ones, and the
            // order is whatever listFiles returns.
            fileArrayList = ArrayList()
            for (file in list) {
                fileArrayList.add(file)
            }
            fileListAdapter = FileListAdapter(activity, fileArrayList, this@MXTakaTakDownloadedFragment)
            binding.rvFileList.adapter = fileListAdapter
        }
    }

    override fun getPosition(position: Int, file: File) {
        val intent = Intent(activity, FullViewActivity::class.java)
        // The full list goes along so the viewer can move between files; the position indexes into
        // this same list, which is only valid while it matches what the adapter shows.
        intent.putExtra("ImageDataFile", fileArrayList)
        intent.putExtra("Position", position)
        requireActivity().startActivity(intent)
    }

}
