/*
 * Lets the user paste or type a post link, looks it up through CommonClassForAPI and starts a
 * download for each image or video the response describes; a second path loads a user's story
 * items into a list. Text reaches the input field from the clipboard, on each onResume or a paste
 * tap, or by typing. The download button validates it, getInstagramData checks the host, and
 * callDownload strips the query, appends ?__a=1 and calls the API with a cookie string built from
 * SharePrefs. instaObserver parses the reply with Gson and passes each media URL and a file name
 * to Utils.startDownload. Both observers exist from construction, read binding and activity only
 * when their callbacks fire, and are disposed in onDestroy.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.adapter.StoriesListAdapter
import com.dornetec.freedownloader.api.CommonClassForAPI
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.interfaces.UserListInterface
import com.dornetec.freedownloader.model.ResponseModel
import com.dornetec.freedownloader.model.facebook.NodeModel
import com.dornetec.freedownloader.model.story.FullDetailModel
import com.dornetec.freedownloader.model.story.TrayModel
import com.dornetec.freedownloader.util.Notification
import com.dornetec.freedownloader.util.SharePrefs
import com.dornetec.freedownloader.util.Utils
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

class InstagramPostFragment : Fragment(), UserListInterface {

    /**
     * Set first thing in onCreateView; every other method and both observers read it, so none may
     * run before onCreateView.
     */
    private lateinit var binding: FragmentAllLinkBinding
    private lateinit var activity: Activity
    private var commonClassForAPI: CommonClassForAPI? = null
    private var notification: Notification? = null
    /**
     * photoUrl and videoUrl only hold a media URL between reading it from a response and starting
     * its download, and are reset to empty right after.
     */
    private var photoUrl: String = ""
    private var videoUrl: String = ""
    private var clipBoard: ClipboardManager? = null
    /**
     * When non-empty, pasteText uses this text instead of the clipboard, and only if it contains
     * instagram.com.
     */
    private var copyKey: String = ""
    private var storiesListAdapter: StoriesListAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before initViews and initClipBoard, which reach the views
        // through it.
        binding = FragmentAllLinkBinding.inflate(layoutInflater)
        activity = requireActivity()


        if (arguments != null) {
            Log.d("Params", "onCreateView: " + requireArguments().getString("fragment"))

        }

        commonClassForAPI = CommonClassForAPI.getInstance()
        notification = Notification(activity)
        Utils.createFileFolder()
        initViews()
        // The second argument is passed through as given; its meaning lies in Notification.
        notification!!.initClipBoard(
            activity,
            2
        )

        binding.tvAppName.text = resources.getString(R.string.instagram_post)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The clipboard manager is fetched again and pasteText runs on every resume, so a link
        // copied in another app fills the field when the user returns.
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pasteText()
    }

    private fun initViews() {
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The checks run in order: empty text gives the enter_url toast, text not matching
        // Patterns.WEB_URL gives enter_valid_url, and only then is the lookup started.
        binding.cardViewDownload.setOnClickListener {
            val url = binding.etText.text.toString()
            if (url == "") {
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            } else {
                // getInstagramData reads etText itself, so the field is cleared only after it
                // returns.
                getInstagramData()
                binding.etText.setText("")
            }
        }

        binding.tvPaste.setOnClickListener {
            pasteText()
        }

        binding.LLOpenInstagram.setOnClickListener {
            Utils.OpenApp(activity, "com.instagram.android")
        }

        // The login switch and the user-list views are hidden, so this screen shows only the link
        // field and the story list.
        binding.SwitchLogin.isChecked = false
        binding.SwitchLogin.visibility = View.GONE
        binding.tvLoginInstagram.text =
            resources.getText(R.string.download_instragram_post)
        binding.lnrMain.visibility = View.GONE
        binding.RVUserList.visibility = View.GONE
        binding.tvLoginInstagram.text = resources.getText(R.string.view_posts)
        binding.RVStories.isNestedScrollingEnabled = false
    }

    private fun getInstagramData() {
        try {
            Utils.createFileFolder()
            // Patterns.WEB_URL accepts text with no scheme, such as instagram.com/p/abc, but URL()
            // then throws MalformedURLException, which lands in the catch below and shows the same
            // invalid-URL toast.
            val url = URL(binding.etText.text.toString())
            val host = url.host
            Log.e("initViews: ", host)

            // The host must match exactly: a link on instagram.com without the www prefix fails
            // here and gets the invalid-URL toast.
            if (host == "www.instagram.com") {
                callDownload(binding.etText.text.toString())
                Log.d("UrlInsta", "GetInstagramData: https://www.instagram.com/p/CROyfrmhQqj/" + binding.etText.text)
                Log.d("UrlInsta", "GetInstagramData: " + url)
            } else {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
        }
    }

    private fun pasteText() {
        try {

            // The field is cleared first, so it stays empty unless the clipboard or copyKey holds
            // text containing instagram.com.
            binding.etText.setText("")
            if (copyKey == "") {
                // An empty clipboard only logs; nothing is filled in.
                if (!clipBoard!!.hasPrimaryClip()) {
                    Log.d("TAG", "PasteText: ")
                } else {
                    // Both branches read the text of clip item 0 and apply the same instagram.com
                    // check; only the MIME test separates them.
                    if (!clipBoard!!.primaryClipDescription!!.hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN)
                    ) {

                        if (clipBoard!!.primaryClip!!.getItemAt(0).text.toString().contains("instagram.com")
                        ) {

                            binding.etText.setText(clipBoard!!.primaryClip!!.getItemAt(0).text.toString())

                        }
                    } else {
                        val item = clipBoard!!.primaryClip!!.getItemAt(0)
                        if (item.text.toString().contains("instagram.com")) {
                            binding.etText.setText(item.text.toString())
                        }
                    }
                }
            } else {
                if (copyKey.contains("instagram.com")) {
                    binding.etText.setText(copyKey)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the URI from its scheme, authority, path and fragment, dropping only the query: a
     * path /p/abc/ with query x=1 becomes /p/abc/. If parsing fails, the invalid-URL toast is
     * shown and an empty string is returned.
     */
    private fun getUrlWithoutParameters(url: String): String {
        return try {
            val uri = URI(url)
            URI(
                uri.scheme,
                uri.authority,
                uri.path,
                null,  // Remove the query
                uri.fragment
            ).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            ""
        }
    }

    private fun callDownload(url: String) {
        val urlWithoutQP: String = getUrlWithoutParameters(url)
        Log.d(
            "UrlWithoutQP",
            "callDownload: " + getUrlWithoutParameters(url)
        )
        // The query parameter is added to the stripped URL, so any parameters the user's link
        // carried are gone by this point.
        val finalUrl: String = urlWithoutQP + "?__a=1"
        try {
            if (Utils(activity).isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    // The progress dialog shown here is hidden by instaObserver in onNext, onError
                    // and onComplete, whichever comes first.
                    Utils.showProgressDialog(activity)
                    // The third argument is a cookie-style string built from the user id and
                    // session id stored in SharePrefs.
                    commonClassForAPI!!.callResult(instaObserver,
                        finalUrl,
                        "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(
                            activity
                        ).getString(SharePrefs.SESSIONID))
                }
            } else {
                Utils.setToast(activity, resources.getString(R.string.no_net_conn))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val instaObserver: DisposableObserver<JsonObject> = object : DisposableObserver<JsonObject>() {
        override fun onNext(response: JsonObject) {
            Utils.hideProgressDialog(activity)
            try {
                Log.e("onNext: ", response.toString())
                // The JsonObject is turned back into text and parsed as a ResponseModel; a missing
                // graphql or shortcode_media throws and ends in the catch below.
                val type = object : TypeToken<ResponseModel?>() {}.type
                val model = Gson().fromJson<ResponseModel>(response.toString(), type)
                // A non-null edge_sidecar_to_children marks a post with several media items, each
                // downloaded in turn; otherwise shortcode_media itself is the single item.
                if (model.graphql.shortcode_media.edge_sidecar_to_children != null) {
                    // With zero edges the range is 0..-1 and the loop body never runs.
                    for (i in 0..model.graphql.shortcode_media.edge_sidecar_to_children.edges.size - 1) {
                        if (model.graphql.shortcode_media.edge_sidecar_to_children.edges[i].node.is_video) {
                            videoUrl =
                                model.graphql.shortcode_media.edge_sidecar_to_children.edges[i].node.video_url
                            Utils.startDownload(videoUrl,
                                Utils.RootDirectoryInsta,
                                activity,
                                getVideoFilenameFromURL(videoUrl))
                            binding.etText.setText("")
                            videoUrl = ""
                        } else {
                            // An empty display_resources list makes the index -1, which throws;
                            // the catch then skips this and every later child.
                            val imageSize: Int =
                                model.graphql.shortcode_media.edge_sidecar_to_children.edges[i].node.display_resources.size
                            // the last display resource is the largest one
                            photoUrl =
                                model.graphql.shortcode_media.edge_sidecar_to_children.edges[i].node.display_resources[imageSize - 1].src

                            Utils.startDownload(photoUrl,
                                Utils.RootDirectoryInsta,
                                activity,
                                getImageFilenameFromURL(photoUrl))

                            photoUrl = ""
                            binding.etText.setText("")
                        }
                    }
                } else {
                    if (model.graphql.shortcode_media.is_video) {
                        videoUrl = model.graphql.shortcode_media.video_url
                        Utils.startDownload(videoUrl,
                            Utils.RootDirectoryInsta,
                            activity,
                            getVideoFilenameFromURL(videoUrl))
                        videoUrl = ""
                    } else {
                        val imageSize: Int = model.graphql.shortcode_media.display_resources.size
                        photoUrl =model.graphql.shortcode_media.display_resources[imageSize - 1].src
                        Utils.startDownload(photoUrl,
                            Utils.RootDirectoryInsta,
                            activity,
                            getImageFilenameFromURL(photoUrl))
                        photoUrl = ""
                    }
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


    /**
     * Uses the last path segment as the file name, so a path /v/abc.jpg gives abc.jpg. If the URL
     * cannot be parsed, the current epoch milliseconds followed by .png are used instead.
     */
    fun getImageFilenameFromURL(url: String?): String {
        return try {
            val urlObj = URL(url)
            File(urlObj.path).name
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            System.currentTimeMillis().toString() + ".png"
        }
    }

    /**
     * Same as getImageFilenameFromURL, except that the fallback name ends in .mp4.
     */
    fun getVideoFilenameFromURL(url: String?): String {
        return try {
            val urlObj = URL(url)
            File(urlObj.path).name
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            System.currentTimeMillis().toString() + ".mp4"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both observers are disposed here, ending their subscriptions once the fragment is
        // destroyed.
        instaObserver.dispose()
        storyDetailObserver.dispose()
    }

    /**
     * Called from the user-list adapter through UserListInterface; the tray user's pk is sent as a
     * string id.
     */
    override fun userListClick(position: Int, trayModel: TrayModel) {
        callStoriesDetailApi(trayModel.user.pk.toString())
    }

    /**
     * Required by UserListInterface; this screen takes no action for it.
     */
    override fun fbUserListClick(position: Int, nodeModel: NodeModel) {
    }

    private fun callStoriesDetailApi(id: String) {
        try {
            if (Utils(activity).isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    // The loading bar shown here is hidden again by storyDetailObserver in each of
                    // its three callbacks.
                    binding.prLoadingBar.visibility = View.VISIBLE
                    commonClassForAPI!!.getFullDetailFeed(
                        storyDetailObserver,
                        id,
                        "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(
                            activity
                        ).getString(SharePrefs.SESSIONID))
                }
            } else {
                Utils.setToast(activity, activity.resources.getString(R.string.no_net_conn))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val storyDetailObserver: DisposableObserver<FullDetailModel> =
        object : DisposableObserver<FullDetailModel>() {
            override fun onNext(fullDetailModel: FullDetailModel) {
                // RVUserList was hidden in initViews and is shown only once a story reply arrives.
                binding.RVUserList.visibility = View.VISIBLE
                binding.prLoadingBar.visibility = View.GONE
                try {
                    // A new adapter is built from reel_feed.items on every reply, replacing any
                    // list shown earlier.
                    storiesListAdapter = StoriesListAdapter(activity,
                        fullDetailModel.reel_feed.items)
                    binding.RVStories.adapter = storiesListAdapter
                    storiesListAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                binding.prLoadingBar.visibility = View.GONE
                e.printStackTrace()
            }

            override fun onComplete() {
                binding.prLoadingBar.visibility = View.GONE
            }
        }

}
