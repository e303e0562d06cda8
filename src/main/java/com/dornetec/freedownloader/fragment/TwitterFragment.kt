/*
 * Takes a tweet link typed or pasted into the shared link screen, pulls the numeric tweet id out
 * of its path, and asks CommonClassForAPI to fetch that tweet's media. The observer then hands the
 * chosen media URL to Utils.startDownload, which saves it into the Twitter folder. Control runs
 * from the download card's click listener through getTwitterData and callGetTwitterData. The
 * progress dialog is shown at the start and hidden on each early exit and in every observer
 * callback. The clipboard is read on every resume, so a copied link containing twitter.com fills
 * the text field by itself.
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
import com.dornetec.freedownloader.model.TwitterResponse
import com.dornetec.freedownloader.util.Notification
import com.dornetec.freedownloader.util.Utils
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class TwitterFragment : BaseFragment() {
    private lateinit var binding: FragmentAllLinkBinding
    private var commonClassForAPI: CommonClassForAPI? = null
    lateinit var activity: Activity
    private lateinit var clipBoard: ClipboardManager
    /**
     * Holds the media URL the observer picked from the latest response; it is also passed to
     * getFilenameFromURL to name the saved file.
     */
    private var videoUrl: String? = null
    private var notification: Notification? = null
    private lateinit var utils: Utils
    /**
     * When not empty, pasteText uses this text in place of the clipboard, and still only if it
     * contains twitter.com.
     */
    private var copyIntent = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity = requireActivity()

        binding = FragmentAllLinkBinding.inflate(inflater, container, false)

        notification = Notification(activity)
        notification?.initClipBoard(activity, 5)

        commonClassForAPI = CommonClassForAPI.getInstance()
        Utils.createFileFolder()
        initViews()
        binding.socialIcon.setImageResource(R.drawable.ic_twitter)
        binding.tvAppName.text = resources.getString(R.string.twitter_app_name)
        binding.tvLoginInstagram.text = resources.getString(R.string.download_video_twitter)
        binding.SwitchLogin.visibility = View.GONE

        utils = Utils(requireContext())
        if (utils.isNetworkAvailable()) {
            binding.nativeAdPlaceHolder.visibility = View.VISIBLE
        } else {
            binding.nativeAdPlaceHolder.visibility = View.GONE
        }
        // The callback logs each mediation adapter's description and latency under the MyApp tag,
        // and only then requests the native ad into the placeholder, so no ad load is tried before
        // initialization completes.
        MobileAds.initialize(requireContext()) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                    "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status!!.description, status.latency
                    )
                )
            }

            loadNativeAdAdMob(binding.nativeAdPlaceHolder)


        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume before pasteText, which reads it; initViews has already
        // set it for the first pass.
        clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pasteText()
    }

    /**
     * Wires three controls: the download card checks the field before starting a fetch, the paste
     * label refills the field from the clipboard, and the login row opens the Twitter app through
     * Utils.OpenApp.
     */
    private fun initViews() {
        clipBoard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.cardViewDownload.setOnClickListener {
            val text = binding.etText.text.toString()
            // Checks run in order: an empty field gets the enter-URL toast, text that
            // Patterns.WEB_URL rejects gets the valid-URL toast, and only after both pass is the
            // dialog shown and the fetch started.
            if (text == "") {
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            } else if (!Patterns.WEB_URL.matcher(text).matches()) {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            } else {
                Utils.showProgressDialog(activity)
                getTwitterData()
            }
        }

        binding.tvPaste.setOnClickListener {
            pasteText()
        }

        binding.loginLinear.setOnClickListener {
            Utils.OpenApp(activity, "com.twitter.android")
        }
    }

    /**
     * Reads the field again and keeps only links whose host contains twitter.com, so a subdomain
     * such as mobile.twitter.com also passes. Every path that does not reach callGetTwitterData
     * hides the dialog the click listener opened.
     */
    private fun getTwitterData() {
        try {
            Utils.createFileFolder()
            val url = binding.etText.text.toString()
            // URL() throws on text without a scheme, and the catch below only prints the stack
            // trace and hides the progress dialog.
            val host = URL(url).host
            if (host.contains("twitter.com")) {
                val tweetId = getTweetId(binding.etText.text.toString())
                if (tweetId != null) {
                    callGetTwitterData(tweetId.toString())
                } else {
                    // A link with too few path segments or a non-numeric id ends here without any
                    // toast.
                    Utils.hideProgressDialog(activity)
                }
            } else {
                Utils.hideProgressDialog(activity)
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.hideProgressDialog(activity)
        }
    }

    private fun getTweetId(tweetUrl: String): Long? {
        // The id is the sixth path segment, e.g. https://twitter.com/<user>/status/<id>?...

        return try {
            val segments = tweetUrl.split("\\/".toRegex()).toTypedArray()
            val idSegment = segments[5]
            val idParts = idSegment.split("\\?".toRegex()).toTypedArray()
            idParts[0].toLong()
        } catch (e: Exception) {
            Log.d("TAG", "getTweetId: " + e.localizedMessage)
            null
        }
    }

    /**
     * Clears the field first, so it stays empty unless the source text contains twitter.com. Only
     * the first item of the primary clip is checked, and any exception is only printed.
     */
    private fun pasteText() {
        try {

            binding.etText.setText("")
            if (copyIntent == "") {
                if (!clipBoard.hasPrimaryClip()) {

                    Log.d("TAG", "pasteText: ")
                } else {
                    if (!clipBoard.primaryClipDescription!!
                            .hasMimeType(MIMETYPE_TEXT_PLAIN)
                    ) {
                        if (clipBoard.primaryClip!!.getItemAt(0).text.toString()
                                .contains("twitter.com")
                        ) {
                            binding.etText.setText(
                                (clipBoard.primaryClip)!!.getItemAt(
                                    0
                                ).text.toString()
                            )
                        }

                    } else {

                        val item = clipBoard.primaryClip!!.getItemAt(0)
                        if (item.text.toString()
                                .contains("twitter.com")
                        ) {
                            binding.etText.setText(item.text.toString())
                        }
                    }
                }
            } else {
                if (copyIntent.contains("twitter.com")) {
                    binding.etText.setText(copyIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the progress dialog again and starts the API call with the shared observer. With no
     * network it only shows a toast, and if commonClassForAPI is null nothing happens.
     */
    private fun callGetTwitterData(id: String) {
        try {
            if (Utils(activity).isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    Utils.showProgressDialog(activity)

                    commonClassForAPI?.callTwitterApi(
                        observer,
                        "https://media-api.example/index.php",
                        id
                    )
                }
            } else {
                Utils.setToast(activity, resources.getString(R.string.no_net_conn))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One observer instance serves every request. Each callback hides the progress dialog, and
     * onNext clears the field once the download has been started.
     */
    private val observer: DisposableObserver<TwitterResponse> =
        object : DisposableObserver<TwitterResponse>() {
            override fun onNext(twitterResponse: TwitterResponse) {
                Utils.hideProgressDialog(activity)
                try {
                    // The type of the first media entry decides the path. For image, the first
                    // entry is downloaded with a jpg fallback name; for anything else, the last
                    // entry in the list is downloaded with an mp4 fallback name. An empty list
                    // throws here and lands in the catch, which shows the no-media toast.
                    videoUrl = twitterResponse.videos[0].url
                    val type = twitterResponse.videos[0].type
                    if (type == "image") {
                        Utils.startDownload(
                            videoUrl,
                            Utils.RootDirectoryTwitter,
                            activity,
                            getFilenameFromURL(videoUrl, "image")
                        )
                        binding.etText.setText("")
                    } else {

                        videoUrl = twitterResponse.videos[twitterResponse.videos.size - 1].url
                        Utils.startDownload(
                            videoUrl,
                            Utils.RootDirectoryTwitter,
                            activity,
                            getFilenameFromURL(videoUrl, "mp4")
                        )
                        binding.etText.setText("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Utils.setToast(
                        activity, resources.getString(R.string.no_media_on_tweet)
                    )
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

    fun getFilenameFromURL(url: String?, type: String): String {
        var fileName = ""
        try {
            fileName = File(URL(url).path).name
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            if (type == "image") {
                fileName = System.currentTimeMillis().toString() + ".jpg"
            } else {
                fileName = System.currentTimeMillis().toString() + ".mp4"
            }
        }
        return fileName
    }

}
