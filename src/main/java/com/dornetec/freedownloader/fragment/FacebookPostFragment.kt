/*
 * Shows a link-entry screen for Facebook posts by reusing the shared all-link layout. It retitles
 * the icon and texts, hides the login switch and ad slot, and sets up clipboard handling through
 * Notification. A link typed into the text field, or pasted from the clipboard, is passed to
 * downloadVideo. downloadVideo either rejects it with a toast or hands it to DownloadVideo.Start.
 * A separate tap target opens the Facebook app if it is installed, and otherwise its store
 * listing.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.util.DownloadVideo
import com.dornetec.freedownloader.util.Notification
import com.dornetec.freedownloader.util.iUtils

class FacebookPostFragment : Fragment() {

    private lateinit var binding: FragmentAllLinkBinding
    private lateinit var activity: Activity
    private lateinit var notification: Notification


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        binding = FragmentAllLinkBinding.inflate(layoutInflater)
        // activity has to be assigned before Notification is built, since the same instance is
        // passed to both its constructor and initClipBoard.
        activity = requireActivity()
        notification = Notification(activity)
        binding.socialIcon.setImageResource(R.drawable.ic_facebook)
        binding.tvAppName.text = resources.getString(R.string.facebook_posts)
        binding.tvLoginInstagram.text = resources.getString(R.string.download_facebook_posts)
        binding.SwitchLogin.visibility = View.GONE
        binding.nativeAdPlaceHolder.visibility = View.GONE
        notification.initClipBoard(activity, 1)

        binding.cardViewDownload.setOnClickListener {
            downloadVideo(binding.etText.text.toString())
        }

        binding.loginLinear.setOnClickListener {
            // The app is opened through an ACTION_VIEW deep link, and a missing handler only
            // produces a generic toast.
            if (iUtils.isPackageInstalled(requireContext(), "com.facebook.katana")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("facebook:/newsfeed")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "Error occurred!", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), resources.getString(R.string.app_not_available), Toast.LENGTH_SHORT).show()
                // The market: scheme is tried first, and the web store page is used only when no
                // app handles that scheme.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana")))
                }
            }
        }

        binding.tvPaste.setOnClickListener {
            // When there is no primary clip or its first item has no text, pasteData becomes an
            // empty string, which downloadVideo then rejects with its toast.
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            val item = clip?.getItemAt(0)
            val pasteData = item?.text?.toString() ?: ""
            binding.etText.setText(Editable.Factory.getInstance().newEditable(pasteData))

            // Pasting starts the download at once, so the download card does not need to be tapped
            // afterwards.
            downloadVideo(pasteData)

        }

        return binding.root
    }

    private fun downloadVideo( url : String){

        // The toast is shown when the text is empty or when iUtils.checkURL returns true; only
        // otherwise does the text reach DownloadVideo.Start.
        if (url == "" || iUtils.checkURL(url)) {
            Toast.makeText(requireContext(),"Please Enter a valid URI", Toast.LENGTH_SHORT).show()
        } else {
            DownloadVideo.Start(
                requireContext(),
                url,
                false
            )
        }
    }

}
