/*
 * Shows the image files from the folder given by utils.whatsAppStatusPath() in rvFileList, newest
 * first, and reloads them on swipe-to-refresh. onCreateView must set binding and utils before
 * onViewCreated calls initViews. initViews runs getData once and again on each refresh. Each
 * getData pass fills statusModelArrayList with one WhatsappStatusModel per .png or .jpg file,
 * shows tvNoResult only when that list is empty, and attaches a new adapter.
 */
package com.dornetec.freedownloader.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dornetec.freedownloader.adapter.WhatsappStatusAdapter
import com.dornetec.freedownloader.databinding.FragmentWhatsAppBinding
import com.dornetec.freedownloader.model.WhatsappStatusModel
import com.dornetec.freedownloader.util.Utils
import java.io.File

class WhatsAppImageFragment : Fragment() {

    private lateinit var binding: FragmentWhatsAppBinding
    private lateinit var utils: Utils

    private lateinit var statusModelArrayList: ArrayList<WhatsappStatusModel>
    private lateinit var allImagesFile: Array<File>
    private lateinit var whatsAppStatusAdapter: WhatsappStatusAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentWhatsAppBinding.inflate(inflater, container, false)
        utils = Utils(context)
        // A tap passes the host activity and the package name "com.whatsapp" to Utils.OpenApp.
        binding.loginLinear.setOnClickListener { Utils.OpenApp(lifecycleActivity as Context, "com.whatsapp") }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       initViews()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews() {
        statusModelArrayList = ArrayList()
        getData()
        binding.swiperefresh.setOnRefreshListener {
            // A refresh starts from a new empty list so earlier entries are not added twice; the
            // spinner stops once getData has returned.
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
            allImagesFile = targetDir.listFiles() ?: arrayOf()
            try {
                // Newest files first
                allImagesFile.sortWith { o1: File, o2: File ->
                    when {
                        // A later lastModified sorts earlier: for times 300 and 100 the result is
                        // -1, so the file at 300 comes first.
                        o1.lastModified() > o2.lastModified() -> -1
                        o1.lastModified() < o2.lastModified() -> +1
                        else -> 0
                    }
                }
                // i counts every sorted file, not only images, so labels can skip: with a .txt at
                // index 0 and a .jpg at index 1, the image gets "WhatsStatus: 2".
                for (i in 0 until allImagesFile.size) {
                    val fp = allImagesFile[i]
                    // The test runs on the file URI string and is case-sensitive, so only
                    // lowercase .png and .jpg endings match.
                    if (Uri.fromFile(fp).toString().endsWith(".png") || Uri.fromFile(fp).toString()
                            .endsWith(".jpg")
                    ) {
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
                // An exception ends the loop early, keeping the entries already added.
                e.printStackTrace()
            }

        } else {
            binding.tvNoResult.visibility = View.VISIBLE
        }
        // An existing folder with no matching images also leaves tvNoResult visible.
        if (statusModelArrayList.size != 0) {
            binding.tvNoResult.visibility = View.GONE
        } else {
            binding.tvNoResult.visibility = View.VISIBLE
        }

        whatsAppStatusAdapter = WhatsappStatusAdapter(lifecycleActivity as Context,statusModelArrayList)
        binding.rvFileList.adapter = whatsAppStatusAdapter

    }

}
