/*
 * Shows the files of the Facebook downloads folder in a grid and opens a tapped file in a
 * full-screen viewer. The folder is read on the main thread each time the fragment resumes and on
 * each pull-to-refresh. Each read replaces fileArrayList and builds a new adapter over it. A tap
 * sends the whole list from the latest read, with the tapped position, so the viewer can page
 * through every file.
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

/**
 * Lists the files in Utils.RootDirectoryFacebookShow and opens the tapped one in FullViewActivity.
 */
class FacebookDownloadedFragment : Fragment(), FileListClickInterface {

    private lateinit var binding: FragmentLlGridBinding
    private lateinit var activity: Activity
    private lateinit var fileListAdapter: FileListAdapter

    private var fileArrayList = ArrayList<File>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if any activity other than MainActivity hosts this
        // fragment.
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

        // The refresh indicator can be cleared straight away because getAllFiles finishes its work
        // before it returns.
        binding.swiperefresh.setOnRefreshListener {
            getAllFiles()
            binding.swiperefresh.isRefreshing = false
        }

    }

    override fun onResume() {
        super.onResume()
        activity = lifecycleActivity as MainActivity
        // Re-reading on every resume makes files downloaded while this screen was hidden show up
        // on return.
        getAllFiles()
    }

    private fun getAllFiles() {
        // listFiles returns null when the folder is missing or can't be read; the earlier list and
        // adapter then stay as they were. The order is whatever listFiles gives.
        val fileList = Utils.RootDirectoryFacebookShow.listFiles()
        if (fileList != null) {
            fileArrayList = ArrayList<File>()
            for (file in fileList) {
                fileArrayList.add(file)
            }

            fileListAdapter =
                FileListAdapter(activity, fileArrayList, this@FacebookDownloadedFragment)
            binding.rvFileList.adapter = fileListAdapter

        }
    }

    override fun getPosition(position: Int, file: File) {
        val intent = Intent(activity, FullViewActivity::class.java)
        // An ArrayList of File is Serializable, so the list travels as one Serializable extra.
        intent.putExtra("ImageDataFile", fileArrayList)
        intent.putExtra("Position", position)
        requireActivity().startActivity(intent)
    }
}
