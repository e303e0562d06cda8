/*
 * Shows saved files full screen in a ViewPager. The file list from the intent is the same
 * ArrayList object handed to ShowImagesAdapter, so removing an entry here and calling
 * notifyDataSetChanged removes that page. Both share buttons build their intent through
 * shareIntent from whichever page is current. Delete removes the file from disk and from the list,
 * and closes the screen once nothing is left.
 */
package com.dornetec.freedownloader.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.gms.ads.AdRequest
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.adapter.ShowImagesAdapter
import com.dornetec.freedownloader.databinding.ActivityFullViewBinding
import com.dornetec.freedownloader.util.Utils
import java.io.File

/**
 * Pages through the files passed in "ImageDataFile", starting at "Position", with share, WhatsApp
 * share and delete buttons for the file on screen.
 */
class FullViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullViewBinding
    private lateinit var fileArrayList: ArrayList<File>
    private lateinit var showImagesAdapter: ShowImagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        @Suppress("UNCHECKED_CAST")
        fileArrayList = intent.getSerializableExtra("ImageDataFile") as ArrayList<File>
        showImagesAdapter = ShowImagesAdapter(this, fileArrayList)
        binding.vpView.adapter = showImagesAdapter
        // The default of 0 opens the first file when no position was passed.
        binding.vpView.currentItem = intent.getIntExtra("Position", 0)

        binding.imShare.setOnClickListener {
            startActivity(Intent.createChooser(shareIntent(), "Share via"))
        }

        binding.imWhatsappShare.setOnClickListener {
            val intent = shareIntent()
            // Limiting the share intent to the WhatsApp package makes startActivity throw
            // ActivityNotFoundException when that app is missing; the catch turns this into a
            // toast.
            intent.setPackage("com.whatsapp")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Utils.setToast(this, getString(R.string.app_not_available))
            }
        }

        binding.imDelete.setOnClickListener {
            val position = binding.vpView.currentItem
            // The file is deleted before its entry is removed, while currentItem still points at
            // it. For example, deleting page 2 of 3 leaves two pages.
            fileArrayList[position].delete()
            fileArrayList.removeAt(position)
            showImagesAdapter.notifyDataSetChanged()
            // With an empty list there is no current file for the share buttons to use, so the
            // screen closes.
            if (fileArrayList.isEmpty()) finish()
        }

        binding.bannerAdView.loadAd(AdRequest.Builder().build())
    }

    /** ACTION_SEND of the file on screen, through the app's FileProvider. */
    private fun shareIntent(): Intent {
        val file = fileArrayList[binding.vpView.currentItem]
        // The authority string must match the FileProvider declared for the app. The content Uri
        // plus the read-grant flag below let the receiving app open the private file.
        val uri = FileProvider.getUriForFile(this, "com.dornetec.freedownloader.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        // Only the .mp4 extension counts as video; every other file is sent as an image.
        intent.type = if (file.name.endsWith(".mp4")) "video/*" else "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }
}
