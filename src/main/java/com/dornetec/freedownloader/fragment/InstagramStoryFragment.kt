/*
 * Lets the user paste a post link, checks it, and fetches that post's JSON so that each photo or
 * video in it is downloaded into the app's Instagram folder. When the saved login flag is set, it
 * also loads the logged-in user's story tray and, when a tray entry is tapped, that user's story
 * items. Three RxJava DisposableObserver fields receive the results: instaObserver for posts,
 * storyObserver for the tray and storyDetailObserver for story items. Each request sends a cookie
 * built from the USERID and SESSIONID values kept in SharePrefs. The view binding made in
 * onCreateView is used by every later callback.
 */
package com.dornetec.freedownloader.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.LoginActivity
import com.dornetec.freedownloader.adapter.StoriesListAdapter
import com.dornetec.freedownloader.adapter.UserListAdapter
import com.dornetec.freedownloader.api.CommonClassForAPI
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.interfaces.UserListInterface
import com.dornetec.freedownloader.model.ResponseModel
import com.dornetec.freedownloader.model.facebook.NodeModel
import com.dornetec.freedownloader.model.story.FullDetailModel
import com.dornetec.freedownloader.model.story.StoryModel
import com.dornetec.freedownloader.model.story.TrayModel
import com.dornetec.freedownloader.util.SharePrefs
import com.dornetec.freedownloader.util.Utils

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.net.MalformedURLException
import java.net.URI
import java.net.URL

/**
 * Implements UserListInterface so that taps on rows of the story-tray adapter come back here
 * through userListClick.
 */
class InstagramStoryFragment : Fragment(), UserListInterface {
    /**
     * Set in onCreateView from requireActivity(); because it is lateinit, reading it before
     * onCreateView throws.
     */
    private lateinit var activity: Activity
    /**
     * Assigned in onCreateView and dereferenced with !! in every handler and observer, so those
     * must only run while it holds a binding.
     */
    private var binding: FragmentAllLinkBinding? = null
    /**
     * Holds a media URL only while one download is being started; the observer resets it to ""
     * straight afterwards.
     */
    private var photoUrl: String = ""
    private var videoUrl: String = ""
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * When non-empty, pasteText uses this value instead of the clipboard, as long as it contains
     * "instagram.com".
     */
    private var copyKey = ""
    private var clipBoard: ClipboardManager? = null
    private var userListAdapter: UserListAdapter? = null
    private var storiesListAdapter: StoriesListAdapter? = null

    /**
     * The binding is inflated before initViews, which dereferences it. The activity is also set
     * before initViews, because the clipboard and SharePrefs lookups need it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllLinkBinding.inflate(inflater, container, false)
        activity = requireActivity()
        commonClassForAPI = CommonClassForAPI.getInstance()
        Utils.createFileFolder()
        initViews()
        return binding!!.root
    }

    /**
     * Runs on every return to the fragment, so a link copied in another app is pasted into the
     * field automatically.
     */
    override fun onResume() {
        super.onResume()
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pasteText()
    }

    private fun initViews() {
        binding!!.cardViewDownload.visibility = View.GONE
        binding!!.cardViewPaste.visibility = View.GONE
//        initializing clipBoard instance
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Empty input and input that fails Patterns.WEB_URL get separate toasts. For example,
        // "abc" fails the pattern. getInstagramData reads etText before the field is cleared on
        // the next line.
        binding!!.cardViewDownload.setOnClickListener(View.OnClickListener {
            val url: String = binding!!.etText.text.toString()
            if (url == "") {
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            } else {
                getInstagramData()
                binding!!.etText.setText("")
            }
        })
        binding!!.tvPaste.setOnClickListener(View.OnClickListener { pasteText() })
        binding!!.LLOpenInstagram.setOnClickListener { Utils.OpenApp(activity, "com.instagram.android") }

        // A span count of 1 with horizontal orientation gives a single row of users that scrolls
        // sideways.
        val gridLayoutManager = GridLayoutManager(activity, 1)
        binding!!.RVUserList.layoutManager = gridLayoutManager
        binding!!.RVUserList.isNestedScrollingEnabled = false
        gridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // The stored login flag decides whether the story tray is requested as soon as the view is
        // built.
        if (SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {

            callStoriesApi()
            binding!!.SwitchLogin.isChecked = true
        } else {
            binding!!.SwitchLogin.isChecked = false
        }
        binding!!.loginLinear.setOnClickListener(View.OnClickListener {
            // Request code 100 is the value onActivityResult checks for.
            startActivityForResult(
                Intent(activity, LoginActivity::class.java),
                100
            )
        })
        binding!!.RLLoginInstagram.setOnClickListener(View.OnClickListener {
            if (!SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
                startActivityForResult(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    ), 100
                )
            } else {
                // On "yes", the login flag and every stored credential are cleared, then the
                // switch and the list visibility are set from the stored flag.
                val builder = AlertDialog.Builder(activity)
                builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, _ ->
                    SharePrefs.getInstance(activity).putBoolean(SharePrefs.ISINSTALOGIN, false)
                    SharePrefs.getInstance(activity).putString(SharePrefs.COOKIES, "")
                    SharePrefs.getInstance(activity).putString(SharePrefs.CSRF, "")
                    SharePrefs.getInstance(activity).putString(SharePrefs.SESSIONID, "")
                    SharePrefs.getInstance(activity).putString(SharePrefs.USERID, "")
                    if (SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
                        binding!!.SwitchLogin.isChecked = true

                    } else {
                        binding!!.SwitchLogin.isChecked = false
                        binding!!.RVUserList.visibility = View.GONE
                        binding!!.RVStories.visibility = View.GONE
                        binding!!.tvLogin.visibility = View.VISIBLE
                    }

                    dialog.cancel()
                }
                builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                val alert = builder.create()
                alert.setTitle(resources.getString(R.string.do_not_want_to_download_storeis_from_insta))
                alert.show()
            }

        })
        binding!!.RVStories.isNestedScrollingEnabled = false
    }

    //    getting all download url by json file
    private fun getInstagramData() {
        try {
            Utils.createFileFolder()
            // A malformed URL throws here and is caught below, so no request is made and the
            // invalid-URL toast is shown.
            val url = URL(binding!!.etText.text.toString())
            val host: String = url.host
            Log.e("initViews: ", host)
            if (host == "www.instagram.com") {
                callDownload(binding!!.etText.text.toString())
                Log.d(
                    "UrlInsta",
                    "GetInstagramData: https://www.instagram.com/p/Example123/" + binding!!.etText.text
                )
                Log.d("UrlInsta", "GetInstagramData: $url")
            } else {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
        }
    }

    /**
     * Clears the field first, then fills it only with text that contains "instagram.com". Any
     * exception thrown while reading the clipboard is caught, and the field stays empty.
     */
    private fun pasteText() {
        try {
            binding!!.etText.setText("")
            //        checking copy key in clipboard
            if (copyKey == "") {
                // These branches read item 0 of the primary clip, which is the first clipboard
                // entry.
                if (!clipBoard!!.hasPrimaryClip()) {
                    // the clipboard is empty
                    Log.d("TAG", "PasteText: ")
                } else if (!clipBoard!!.primaryClipDescription!!.hasMimeType(
                        ClipDescription.MIMETYPE_TEXT_PLAIN
                    )
                ) {
                    // the clipboard does not contain plain text
                    if (clipBoard!!.primaryClip!!.getItemAt(0).text.toString()
                            .contains("instagram.com")
                    ) {
                        binding!!.etText.setText(
                            clipBoard!!.primaryClip!!.getItemAt(0).text.toString()
                        )
                    }
                } else {
                    // the clipboard contains plain text
                    val item = clipBoard!!.primaryClip!!.getItemAt(0)
                    if (item.text.toString().contains("instagram.com")) {
                        binding!!.etText.setText(item.text.toString())
                    }
                }
            } else {
                if (copyKey.contains("instagram.com")) binding!!.etText.setText(copyKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //    removing parameters from url
    private fun getUrlWithoutParameters(url: String): String {
        return try {
            val uri = URI(url)
            URI(
                uri.scheme,
                uri.authority,
                uri.path,
                null,  // Ignore the query part of the input url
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
        Log.d("UrlWithoutQP", "callDownload: " + getUrlWithoutParameters(url))
        val finalUrl = "$urlWithoutQP?__a=1"
        try {
            // With no network, only a toast is shown and no request is made.
            if (Utils(activity).isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    Utils.showProgressDialog(activity)
                    commonClassForAPI!!.callResult(
                        instaObserver, finalUrl,
                        "ds_user_id=" + SharePrefs.getInstance(activity)
                            .getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(
                            activity
                        )
                            .getString(SharePrefs.SESSIONID)
                    )
                }
            } else {
                Utils.setToast(
                    activity,
                    resources.getString(R.string.no_net_conn)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //     getting file name to save offline in
    fun getImageFilenameFromURL(url: String?): String {
        // URL.path leaves out the query, so ".../media/abc.jpg?x=1" gives "abc.jpg". Only a
        // MalformedURLException leads to a timestamp name ending in ".png".
        return try {
            File(URL(url).path).name
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            System.currentTimeMillis().toString() + ".png"
        }
    }

    /**
     * Works the same way as getImageFilenameFromURL, but the timestamp fallback ends in ".mp4".
     */
    fun getVideoFilenameFromURL(url: String?): String {
        return try {
            File(URL(url).path).name
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            System.currentTimeMillis().toString() + ".mp4"
        }
    }

    /**
     * Receives the post JSON, hides the progress dialog and maps the JSON onto ResponseModel with
     * Gson.
     */
    private val instaObserver: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {
                Utils.hideProgressDialog(activity)
                try {
                    Log.e("onNext: ", response.toString())
                    val gson = Gson()
                    val type = object : TypeToken<ResponseModel?>() {}.type
                    val responseModel = gson.fromJson<ResponseModel>(response.toString(), type)
                    // A non-null edge_sidecar_to_children marks a multi-item post; otherwise
                    // shortcode_media itself is the single item. Any missing field or parse error
                    // is caught below, and then nothing is downloaded.
                    if (responseModel.graphql.shortcode_media.edge_sidecar_to_children != null) {
//                for sidecar posts
                        val edges = responseModel.graphql.shortcode_media.edge_sidecar_to_children.edges
                        // Each child is downloaded on its own, as a video when isIs_video is true
                        // and otherwise as a photo.
                        for (i in edges.indices) {
                            if (edges[i].node.isIs_video) {
                                videoUrl = edges[i].node.video_url
                                Utils.startDownload(
                                    videoUrl,
                                    Utils.RootDirectoryInsta,
                                    activity,
                                    getVideoFilenameFromURL(videoUrl)
                                )
                                binding!!.etText.setText("")
                                videoUrl = ""
                            } else {
                                // The photo source is the last entry of display_resources; with
                                // three entries, index 2 is used.
                                photoUrl =
                                    edges[i].node.display_resources[edges[i].node.display_resources.size - 1].src
                                Utils.startDownload(photoUrl, Utils.RootDirectoryInsta, activity, getImageFilenameFromURL(photoUrl))
                                photoUrl = ""
                                binding!!.etText.setText("")
                            }
                        }
                    } else {
                        if (responseModel.graphql.shortcode_media.isIs_video) {
                            videoUrl = responseModel.graphql.shortcode_media.video_url
                            Utils.startDownload(
                                videoUrl,
                                Utils.RootDirectoryInsta,
                                activity,
                                getVideoFilenameFromURL(videoUrl)
                            )
                            videoUrl = ""
                        } else {
                            // Uses the same last-entry choice as the multi-item branch, applied to
                            // the single item's display_resources.
                            photoUrl =
                                responseModel.graphql.shortcode_media.display_resources[responseModel.graphql.shortcode_media.display_resources.size - 1].src
                            Utils.startDownload(photoUrl, Utils.RootDirectoryInsta, activity, getImageFilenameFromURL(photoUrl))
                            photoUrl = ""
                        }
                        binding!!.etText.setText("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The dialog is hidden on failure as well, so it cannot stay on screen after a failed
            // request.
            override fun onError(e: Throwable) {
                Utils.hideProgressDialog(activity)
                e.printStackTrace()
            }

            override fun onComplete() {
                Utils.hideProgressDialog(activity)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends delivery to these observers once the fragment is destroyed.
        instaObserver.dispose()
        storyObserver.dispose()
        storyDetailObserver.dispose()
    }

    /**
     * Only the result for request code 100 with RESULT_OK is handled. The stored login flag then
     * sets the switch and decides whether the tray is loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
                    binding!!.SwitchLogin.isChecked = true
                    callStoriesApi()
                } else {
                    binding!!.SwitchLogin.isChecked = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows prLoadingBar; storyObserver hides it again in onNext, onError or onComplete. The
     * cookie is built the same way as in callDownload.
     */
    private fun callStoriesApi() {
        try {
            if (Utils(activity).isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    binding!!.prLoadingBar.visibility = View.VISIBLE
                    commonClassForAPI!!.getStories(
                        storyObserver,
                        "ds_user_id=" + SharePrefs.getInstance(activity)
                            .getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(
                            activity
                        )
                            .getString(SharePrefs.SESSIONID)
                    )
                }
            } else {
                Utils.setToast(
                    activity,
                    activity.resources.getString(R.string.no_net_conn)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val storyObserver: DisposableObserver<StoryModel> =
        object : DisposableObserver<StoryModel>() {
            // Builds a new UserListAdapter from the tray on each response and passes this fragment
            // as the listener, so row taps reach userListClick.
            override fun onNext(response: StoryModel) {
                binding!!.RVUserList.visibility = View.VISIBLE
                binding!!.prLoadingBar.visibility = View.GONE
                try {
                    userListAdapter = UserListAdapter(
                        activity,
                        response.tray,
                        this@InstagramStoryFragment
                    )
                    binding!!.RVUserList.adapter = userListAdapter
                    userListAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                binding!!.prLoadingBar.visibility = View.GONE
                e.printStackTrace()
            }

            override fun onComplete() {
                binding!!.prLoadingBar.visibility = View.GONE
            }
        }

    /**
     * The tray user's pk, turned into a string, is the id sent to the detail request.
     */
    override fun userListClick(position: Int, trayModel: TrayModel) {
        callStoriesDetailApi(
            trayModel.user.pk.toString()
        )
    }

    /**
     * Required by UserListInterface; it has an empty body here.
     */
    override fun fbUserListClick(position: Int, nodeModel: NodeModel) {

    }

    /**
     * Loads the story items for one user id, using the same network check, loading bar and cookie
     * as callStoriesApi.
     */
    private fun callStoriesDetailApi(id: String) {
        try {
            if (Utils(activity).isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    binding!!.prLoadingBar.visibility = View.VISIBLE
                    commonClassForAPI!!.getFullDetailFeed(
                        storyDetailObserver,
                        id,
                        "ds_user_id=" + SharePrefs.getInstance(activity)
                            .getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(
                            activity
                        )
                            .getString(SharePrefs.SESSIONID)
                    )
                }
            } else {
                Utils.setToast(
                    activity,
                    activity.resources.getString(R.string.no_net_conn)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val storyDetailObserver: DisposableObserver<FullDetailModel> =
        object : DisposableObserver<FullDetailModel>() {
            // Makes both lists visible and replaces the stories adapter with one built from
            // reel_feed.items, so each tap on a tray user shows only that user's items.
            override fun onNext(response: FullDetailModel) {
                binding!!.RVUserList.visibility = View.VISIBLE
                binding!!.RVStories.visibility = View.VISIBLE
                binding!!.prLoadingBar.visibility = View.GONE
                try {
                    storiesListAdapter = StoriesListAdapter(
                        activity,
                        response.reel_feed.items
                    )
                    binding!!.RVStories.adapter = storiesListAdapter
                    storiesListAdapter!!.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Only the loading bar is hidden on failure; any earlier list stays as it was.
            override fun onError(e: Throwable) {
                binding!!.prLoadingBar.visibility = View.GONE
                e.printStackTrace()
            }

            override fun onComplete() {
                binding!!.prLoadingBar.visibility = View.GONE
            }
        }
}
