/*
 * Takes an MX TakaTak share link, asks the API for the video and downloads it into the app's
 * TakaTak folder. On resume the link field is cleared and refilled from the clipboard when the
 * copied text contains "mxtakatak". The download button validates the text in three steps: not
 * empty, a web URL, then containing "mxtakatak". Only after that does it show a progress dialog
 * and call the API with the shared mxObserver, which hides the dialog on every outcome. The screen
 * also loads a native ad once the Mobile Ads SDK has initialized.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.BaseFragment
import com.dornetec.freedownloader.api.CommonClassForAPI
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.model.TiktokModel
import com.dornetec.freedownloader.util.Notification
import com.dornetec.freedownloader.util.Utils
import io.reactivex.observers.DisposableObserver

@Suppress("DEPRECATION")
class MXTakaTakFragment : BaseFragment() {
    private lateinit var binding: FragmentAllLinkBinding
    private lateinit var activity: Activity
    private var commonClassForAPI: CommonClassForAPI? = null
    private var notification: Notification? = null
    /**
     * When non-empty, pasteText uses this text instead of the clipboard, but only if it contains
     * "mxtakatak".
     */
    private var copyIntent = ""
    private lateinit var clipBoard: ClipboardManager
    private lateinit var utils: Utils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAllLinkBinding.inflate(inflater, container, false)
        activity = requireActivity()

        notification = Notification(activity)
        notification!!.initClipBoard(activity, 3)

        commonClassForAPI = CommonClassForAPI.getInstance()

        Utils.createFileFolder()
        initViews()
        binding.socialIcon.setImageResource(R.drawable.custom_taka_tak)
        binding.tvAppName.text = resources.getString(R.string.mxtakatak_app_name)
        binding.tvLoginInstagram.text = resources.getString(R.string.download_videos_takatak)
        binding.SwitchLogin.visibility = View.GONE
        utils = Utils(requireContext())
        // The ad placeholder is shown only when a network is available at view creation.
        if (utils.isNetworkAvailable()) {
            binding.nativeAdPlaceHolder.visibility = View.VISIBLE
        } else {
            binding.nativeAdPlaceHolder.visibility = View.GONE
        }
        // The callback runs after SDK initialization and logs each adapter's description and
        // latency. Only then does it request the native ad, so the ad load always waits for
        // initialization.
        MobileAds.initialize(requireContext()) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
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

    override fun onResume() {
        super.onResume()
        // Re-reading the clipboard on every resume picks up a link copied in another app;
        // pasteText also clears whatever was typed before.
        clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pasteText()
    }

    private fun initViews() {
        // Assigned here too, so clipBoard is initialized as soon as the view exists.
        clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.tvPaste.setOnClickListener(View.OnClickListener {
            pasteText()
        })
        binding.cardViewDownload.setOnClickListener {
            // Trimming with it <= ' ' strips spaces and control characters from both ends.
            val text = binding.etText.text.toString().trim { it <= ' ' }
            if (text == "") {
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            } else if (!Patterns.WEB_URL.matcher(text).matches()) {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            } else {
                getMXTakaTakData()
            }
        }
        // Opens the MX TakaTak app if it is installed
        binding.loginLinear.setOnClickListener {
            // Whichever lookup returns an intent launches the app; if both are null a toast
            // reports the app is missing.
            val launchIntent =
                requireActivity().packageManager.getLaunchIntentForPackage("com.next.innovation.takatak")
            val launchIntentReels =
                requireActivity().packageManager.getLaunchIntentForPackage("com.next.innovation.takatak")
            if (launchIntent != null) {
                requireActivity().startActivity(launchIntent)
            } else if (launchIntentReels != null) {
                requireActivity().startActivity(launchIntentReels)
            } else {
                Utils.setToast(activity, resources.getString(R.string.app_not_available))
            }
        }
    }

    /**
     * A single observer instance serves every request, and each of its callbacks hides the
     * progress dialog that getMXTakaTakData showed.
     */
    private val mxObserver = object : DisposableObserver<TiktokModel>() {
        override fun onNext(tiktokModel: TiktokModel) {
            Utils.hideProgressDialog(activity)

            try {
                // Only the string "200" triggers a download; any other code just dismisses the
                // dialog with no message.
                if (tiktokModel.responsecode == "200") {
                    // The file name uses the current time in milliseconds, so a value of 12345
                    // gives "MX_12345.mp4" in the "/StatusSaver/Mxtakatak/" folder.
                    Utils.startDownload(tiktokModel.data.mainvideo, "/StatusSaver/Mxtakatak/", activity, "MX_" + System.currentTimeMillis() + ".mp4")
                    binding.etText.setText("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(e: Throwable) {
            Utils.hideProgressDialog(activity)
            e.printStackTrace()
        }

        override fun onComplete() {
            Utils.hideProgressDialog(activity)

        }
    }

    private fun getMXTakaTakData() {
        try {
            Utils.createFileFolder()
            // The text is read and trimmed again here rather than passed in, so it reflects the
            // field at the moment of the click.
            if (binding.etText.text.toString().trim { it <= ' ' }.contains("mxtakatak")) {
                Utils.showProgressDialog(activity)
                callVideoDownload(binding.etText.text.toString().trim { it <= ' ' })
            } else {
                Utils.setToast(activity, "Enter Valid Url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun callVideoDownload(videoURL: String) {
        try {
            // Without a network the dialog already shown by getMXTakaTakData has to be hidden
            // here, because no observer callback will run.
            if (Utils(activity).isNetworkAvailable()) {
                commonClassForAPI?.callTiktokVideo(mxObserver, videoURL)
            } else {
                Utils.hideProgressDialog(activity)
                Utils.setToast(activity, "No Internet Connection")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pasteText() {
        try {
            binding.etText.setText("")
            // An empty copyIntent means the clipboard is the source; otherwise the clipboard is
            // ignored.
            if (copyIntent == "") {
                if (!clipBoard.hasPrimaryClip()) {
                    Log.d("TAG", "PasteText: ")
                } else if (!clipBoard.primaryClipDescription!!.hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                    if (clipBoard.primaryClip!!.getItemAt(0).text.toString().contains("mxtakatak")) {
                        binding.etText.setText(clipBoard.primaryClip!!.getItemAt(0).text.toString())
                    }
                } else {
                    val item = clipBoard.primaryClip!!.getItemAt(0)
                    if (item.text.toString().contains("mxtakatak")) {
                        binding.etText.setText(item.text.toString())
                    }
                }
            } else if (copyIntent.contains("mxtakatak")) {
                binding.etText.setText(copyIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
