/*
 * Lists the files in the Twitter download directory as a grid and opens a tapped file in a
 * full-screen viewer. The directory is rescanned on every resume and on each swipe-to-refresh, and
 * every scan builds a fresh list and a new FileListAdapter. The fragment itself is the adapter's
 * click callback and receives the position and file through getPosition.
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
import java.io.Serializable

class TwitterDownloadedFragment : Fragment(), FileListClickInterface {

    private var activity: Activity? = null
    private var fileArrayList: ArrayList<File>? = null
    private var fileListAdapter: FileListAdapter? = null
    private lateinit var binding: FragmentLlGridBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = context as MainActivity
    }

    override fun onResume() {
        // Rescanning on resume picks up files that were downloaded while the fragment was in the
        // background.
        super.onResume()
        activity = lifecycleActivity as MainActivity?
        getAllFiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLlGridBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    private fun initViews() {
        // getAllFiles runs synchronously, so the directory scan has finished before the spinner is
        // cleared.
        binding.swiperefresh.setOnRefreshListener {
            getAllFiles()
            binding.swiperefresh.isRefreshing = false
        }

    }

    private fun getAllFiles() {
        val files: Array<File>? = Utils.RootDirectoryTwitterShow.listFiles()
        // listFiles returns null if the directory is missing or unreadable; the previous adapter
        // and its list then stay in place.
        if (files != null) {
            fileArrayList = ArrayList()
            for (file in files) {
                fileArrayList!!.add(file)
            }
            fileListAdapter = FileListAdapter(activity, fileArrayList, this)
            binding.rvFileList.adapter = fileListAdapter
        }
    }

    override fun getPosition(position: Int, file: File) {
        // The viewer receives the whole current list plus the tapped index rather than the single
        // file. The list is non-null here because it is assigned together with the adapter that
        // delivers the clicks.
        val intent = Intent(activity, FullViewActivity::class.java)
        intent.putExtra(
            "ImageDataFile",
            fileArrayList as Serializable
        )
        intent.putExtra("Position", position)
        activity?.startActivity(intent)
    }

}
