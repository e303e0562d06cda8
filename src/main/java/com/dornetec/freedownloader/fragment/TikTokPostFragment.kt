/*
 * Shows a screen for downloading a TikTok video from a typed or pasted link, reusing the generic
 * all-link layout with TikTok texts and the login switch hidden. onCreateView wires everything:
 * the download card and the paste button both pass a string to downloadVideo, which either shows
 * an error toast or hands the link to DownloadVideo.Start. Another button opens the package
 * com.ss.android.ugc.trill, or its store page when that package is absent. Ads are initialized
 * when the view is created, and the native ad is loaded only after initialization reports back.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.ads.MobileAds
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.BaseFragment
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.util.DownloadVideo
import com.dornetec.freedownloader.util.Notification
import com.dornetec.freedownloader.util.iUtils

class TikTokPostFragment : BaseFragment() {
    private lateinit var pref: SharedPreferences
    private lateinit var prefEditor: SharedPreferences.Editor
    private lateinit var notification: Notification
    private var csRunning = false

    private lateinit var activity: Activity
    private lateinit var binding: FragmentAllLinkBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllLinkBinding.inflate(inflater, container, false)
        activity = requireActivity()
        notification = Notification(activity)
        pref = requireContext().getSharedPreferences("tikVideoDownloader", Context.MODE_PRIVATE)
        prefEditor = pref.edit()
        csRunning = pref.getBoolean("csRunning", false)

        binding.socialIcon.setImageResource(R.drawable.circle_drawable)
        binding.tvAppName.text = resources.getString(R.string.tiktok_videos)
        binding.tvLoginInstagram.text = resources.getString(R.string.download_tiktok_videos)
        binding.SwitchLogin.visibility = View.GONE
        notification.initClipBoard(activity, 4)
        binding.cardViewDownload.setOnClickListener {
            val url = binding.etText.text.toString()
            downloadVideo(url)
        }
        binding.loginLinear.setOnClickListener {
            if (iUtils.isPackageInstalled(
                    requireContext(),
                    "com.ss.android.ugc.trill"
                )
            ) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://vm.tiktok.com/"))
                    // Setting the package makes the view intent resolve only inside that app; if
                    // it cannot handle the link, the ActivityNotFoundException is caught and a
                    // toast is shown instead.
                    intent.setPackage("com.ss.android.ugc.trill")
                    startActivity(intent)
                } catch (ae: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "Error occurred!", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "Install Tiktok App", Toast.LENGTH_SHORT).show()
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.ss.android.ugc.trill")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.ss.android.ugc.trill")
                        )
                    )
                }
            }
        }

        binding.tvPaste.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // No clip, or a first item without text, becomes an empty string, which downloadVideo
            // rejects with the toast. The pasted text is also written into the field, so a later
            // tap on the download card retries the same link.
            val pasteData = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
            binding.etText.text = Editable.Factory.getInstance().newEditable(pasteData)
            downloadVideo(pasteData)
        }

        // The callback runs once the SDK finishes initializing. It logs each adapter's description
        // and latency, then fills the native ad placeholder, so the ad is requested only after
        // initialization completes.
        MobileAds.initialize(requireContext()) {
            val statusMap = it.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass,
                        status!!.description,
                        status.latency
                    )
                )
            }
            loadNativeAdAdMob(binding.nativeAdPlaceHolder)
        }
        return binding.root
    }

    /**
     * Rejects the input when it is empty or when iUtils.checkURL returns true for it, and passes
     * any other string to DownloadVideo.Start with the flag false. For example, pasting with
     * nothing on the clipboard yields "", so only the toast appears.
     */
    private fun downloadVideo(string: String) {
        if (string == "" || iUtils.checkURL(string)) {
            Toast.makeText(requireContext(), "Please Enter a valid URI", Toast.LENGTH_SHORT)
                .show()
        } else {
            DownloadVideo.Start(requireContext(), string, false)
        }
    }

}
