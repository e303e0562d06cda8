/*
 * Fetches Facebook media in two ways. A pasted post link is fetched as HTML on a background task,
 * and the URL in its og:video meta tag goes to Utils.startDownload. With a stored login (the
 * cookie and fb_dtsg key in SharePrefs), it posts GraphQL requests that list story buckets in a
 * horizontal row, then shows one bucket's stories in a four-column grid. onCreateView binds the
 * layout and runs initViews, which wires the paste, download and login controls and loads buckets
 * when the isFbLogin flag is set. Tapping a bucket calls getFacebookUserStories, and a successful
 * login result reloads the buckets.
 */
package com.dornetec.freedownloader.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.ContentValues.TAG
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.FacebookLoginActivity
import com.dornetec.freedownloader.activity.MainActivity
import com.dornetec.freedownloader.adapter.FacebookStoryAdapter
import com.dornetec.freedownloader.adapter.FbStoryUserListAdapter
import com.dornetec.freedownloader.api.CommonClassForAPI
import com.dornetec.freedownloader.databinding.FragmentAllLinkBinding
import com.dornetec.freedownloader.interfaces.UserListInterface
import com.dornetec.freedownloader.model.facebook.EdgesModel
import com.dornetec.freedownloader.model.facebook.NodeModel
import com.dornetec.freedownloader.model.story.TrayModel
import com.dornetec.freedownloader.util.SharePrefs
import com.dornetec.freedownloader.util.Utils
import java.io.IOException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class FacebookStoryFragment : Fragment(), UserListInterface {
    /**
     * Set in onCreateView; every method here reaches its views through it, so none may run before
     * onCreateView.
     */
    private lateinit var binding: FragmentAllLinkBinding
    /**
     * Cached from requireActivity in onCreateView and used as the context for SharePrefs, toasts,
     * dialogs and adapters.
     */
    private lateinit var activity: Activity
    private lateinit var commonClassForAPI: CommonClassForAPI

    /**
     * Plain substring test used on URL hosts and pasted text, so any host or text containing
     * "facebook" passes.
     */
    private val siteName = "facebook"
    /**
     * Assigned in initViews and again in onResume before pasteText, which needs it set.
     */
    private lateinit var clipBoard: ClipboardManager

    private lateinit var fbStoryUserListAdapter: FbStoryUserListAdapter
    /**
     * Backing list shared with fbStoryUserListAdapter; getFacebookUserData clears and refills this
     * same instance so the adapter sees the new items.
     */
    private lateinit var edgeModelList: ArrayList<NodeModel>
    /**
     * Replaced by a new adapter on every stories response rather than updated in place.
     */
    private lateinit var fbStoriesListAdapter: FacebookStoryAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllLinkBinding.inflate(layoutInflater)
        activity = requireActivity()
        commonClassForAPI = CommonClassForAPI.getInstance()
        // Makes sure the download folder exists before any download; getFacebookData calls it
        // again before each fetch.
        Utils.createFileFolder()
        initViews()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Getting the clipboard again and pasting on every resume lets a link copied in another
        // app appear when the user comes back.
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pasteText()
    }

    private fun initViews() {
        // Both cards start hidden; initViews never makes them visible again.
        binding.cardViewPaste.visibility = View.GONE
        binding.cardViewDownload.visibility = View.GONE
        clipBoard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.tvAppName.text = activity.resources.getString(R.string.download_stories)
        binding.socialIcon.setImageResource(R.drawable.ic_facebook)
        binding.tvLoginInstagram.text = resources.getString(R.string.download_stories)

        binding.tvPaste.setOnClickListener {
            pasteText()
        }
        binding.tvAppName.text = activity.resources.getString(R.string.facebook_app_name)
        // Checks run in order: empty text, then the WEB_URL pattern, then the host test inside
        // getFacebookData.
        binding.cardViewDownload.setOnClickListener {
            val url: String = binding.etText.text.toString()
            if (url == "") {
                Utils.setToast(activity, resources.getString(R.string.enter_url))
            } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            } else {
                getFacebookData()
            }
        }

        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        val layoutManager = GridLayoutManager(activity, 1)
        binding.RVUserList.layoutManager = layoutManager
        binding.RVUserList.isNestedScrollingEnabled = false
        layoutManager.orientation = RecyclerView.HORIZONTAL
        // Created empty and handed to the adapter now, so getFacebookUserData only has to fill it
        // later.
        edgeModelList = ArrayList<NodeModel>()
        fbStoryUserListAdapter = FbStoryUserListAdapter(activity, edgeModelList, this)
        binding.RVUserList.adapter = fbStoryUserListAdapter
        // The saved login flag decides whether buckets load at once; the switch only mirrors the
        // flag and is set here, in the logout dialog and in onActivityResult.
        val fbLogin = SharePrefs.getInstance(activity).getBoolean("isFbLogin")
        if (fbLogin) {
            getFacebookUserData()
            binding.SwitchLogin.isChecked = true
        } else {
            binding.SwitchLogin.isChecked = false
        }
        binding.RLLoginInstagram.setOnClickListener {

            // The outer row forwards its click to loginLinear so both share one handler.
            binding.loginLinear.performClick()
        }
        binding.loginLinear.setOnClickListener {
            // Read again at click time because logging in or out may have changed it since
            // initViews.
            val isFbLogin = SharePrefs.getInstance(activity).getBoolean("isFbLogin")
            if (!isFbLogin) {
                val intent = Intent(activity, FacebookLoginActivity::class.java)
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100)
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setPositiveButton(resources.getString(R.string.yes)
                ) { dialogInterface: DialogInterface, _: Int ->
                    SharePrefs.getInstance(activity).putBoolean("isFbLogin", false)
                    SharePrefs.getInstance(activity).putString("fbKey", "")
                    SharePrefs.getInstance(activity).putString("fbCookies", "")
                    // Read back right after being written false, so the else branch runs: both
                    // lists are hidden and the login prompt shown.
                    val fBLoginData = SharePrefs.getInstance(activity).getBoolean("isFbLogin")
                    if (fBLoginData) {
                        binding.SwitchLogin.isChecked = true
                    } else {
                        binding.SwitchLogin.isChecked = false
                        binding.RVUserList.visibility = View.GONE
                        binding.RVStories.visibility = View.GONE
                        binding.tvLogin.visibility = View.VISIBLE
                    }
                    dialogInterface.cancel()
                }
                builder.setNegativeButton(resources.getString(R.string.cancel)
                ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.cancel() }
                val alertDialog: AlertDialog = builder.create()
                alertDialog.setTitle(resources.getString(R.string.do_u_want_to_download_media_from_pvt))
                alertDialog.show()
            }
        }
        // Four-column vertical grid for stories; its adapter is attached later by
        // getFacebookUserStories.
        val layoutManagerAllStory = GridLayoutManager(activity, 4)
        binding.RVStories.layoutManager = layoutManagerAllStory
        binding.RVStories.isNestedScrollingEnabled = false
        layoutManagerAllStory.orientation = RecyclerView.VERTICAL


    }

    private fun getFacebookData() {
        try {
            Utils.createFileFolder()
            val facebookURL: String = binding.etText.text.toString()
            // WEB_URL also accepts links without a scheme, and URL() throws on those. The catch
            // then shows the invalid-URL toast.
            val host = URL(facebookURL).host

            if (host.contains(siteName)) {
                // The progress dialog shown here is hidden in onPostExecute.
                Utils.showProgressDialog(activity)
                CallGetFacebookData().execute(binding.etText.text.toString())
            } else {
                Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.setToast(activity, resources.getString(R.string.enter_valid_url))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun pasteText() {
        try {
            // Cleared first, so the field ends empty when neither source holds a matching link.
            binding.etText.setText("")
            val data = activity.intent.getStringExtra("CopyIntent")
            // The hosting activity's intent extra is passed through MainActivity.extractLinks; a
            // null or empty result falls back to the clipboard.
            val copiedURL = MainActivity.extractLinks(data)

            // A link passed in with the intent takes precedence over the clipboard
            if (copiedURL != null && copiedURL != "") {
                // An intent link without "facebook" leaves the field empty, and the clipboard is
                // not checked.
                if (copiedURL.contains(siteName)) {
                    binding.etText.setText(copiedURL)
                }
            } else {
                // With no clip there is nothing to paste, so it only logs.
                if (!clipBoard.hasPrimaryClip()) {
                    Log.d(TAG, "PasteText")
                } else if (!(clipBoard.primaryClipDescription!!.hasMimeType(
                        MIMETYPE_TEXT_PLAIN
                    ))
                ) {
                    val text: CharSequence? = clipBoard.primaryClip?.getItemAt(0)?.text
                    if (text.toString().contains(siteName)) {
                        binding.etText.setText(clipBoard.primaryClip?.getItemAt(0)?.text.toString())
                    }
                } else {
                    // Only the first clip item is used, and its whole text goes into the field if
                    // it contains "facebook" anywhere.
                    val item = clipBoard.primaryClip!!.getItemAt(0)
                    if (item.text.toString().contains(siteName)) {
                        binding.etText.setText(item.text.toString())
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed, leaving the field empty.
            e.printStackTrace()
        }
    }

    /**
     * Inner class so its callbacks can reach binding and activity. The page is fetched on a worker
     * thread, and the result is handled on the main thread.
     */
    inner class CallGetFacebookData : AsyncTask<String?, Void?, Document?>() {
        /**
         * Stays null when the fetch throws IOException, and that null reaches onPostExecute.
         */
        private var facebookDoc: Document? = null
        protected override fun doInBackground(vararg urls: String?): Document? {
            try {
                // Only the first argument is fetched.
                facebookDoc = Jsoup.connect(urls[0]).get()
            } catch (e: IOException) {
                e.printStackTrace()
                Log.d(TAG, "doInBackground: Error")
            }
            return facebookDoc
        }

        override fun onPostExecute(result: Document?) {
            // Hidden before parsing, so the dialog closes on every outcome.
            Utils.hideProgressDialog(activity)
            try {
                val allElements: Elements = result!!.select("meta[property=\"og:video\"]")

                // The last og:video tag wins. A failed fetch gives a null document, and result!!
                // then throws the NullPointerException caught below, as does a page with no tag.
                val facebookVideoUrl = allElements.last().attr("content")
                // An empty content attribute starts no download and keeps the typed link.
                if (facebookVideoUrl != "") {
                    // Named facebook_<current millis>.mp4, so each download gets a new name unless
                    // two start in the same millisecond.
                    Utils.startDownload(
                        facebookVideoUrl, Utils.RootDirectoryFacebook, activity,
                        "facebook_" + System.currentTimeMillis() + ".mp4"
                    )
                    // Cleared only after a download starts.
                    binding.etText.setText("")
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Utils.setToast(activity, "No video found")
            }
        }
    }

    override fun userListClick(position: Int, trayModel: TrayModel) {
    }

    override fun fbUserListClick(position: Int, nodeModel: NodeModel) {
        // A tap on position 0 shows "Not found"; any other position uses the node's id as the
        // bucket to load.
        if (position == 0) {
            Toast.makeText(activity, "Not found", Toast.LENGTH_SHORT).show()
        } else {
            val id = nodeModel.nodeDataModel.id
            getFacebookUserStories(id)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception from the result handling is only printed.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only request 100 with RESULT_OK is handled, and login state is read from SharePrefs,
            // not from data.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                val fbLogin = SharePrefs.getInstance(activity).getBoolean("isFbLogin")
                if (fbLogin) {
                    binding.SwitchLogin.isChecked = true
                    getFacebookUserData()
                } else {
                    binding.SwitchLogin.isChecked = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getFacebookUserData() {
        binding.prLoadingBar.visibility = View.VISIBLE
        AndroidNetworking.post("https://www.facebook.com/api/graphql/")
            .addHeaders(
                "accept-language",
                "en,en-US;q=0.9,fr;q=0.8,ar;q=0.7"
            ).addHeaders(
                "cookie",
                SharePrefs.getInstance(activity).getString("fbCookies")
            ).addHeaders(
                "user-agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            )
            .addHeaders("Content-Type", "application/json")
            .addBodyParameter(
                "fb_dtsg", SharePrefs.getInstance(
                    activity
                ).getString("fbKey")
            )
            .addBodyParameter(
                "variables",
                "{\"bucketsCount\":200,\"initialBucketID\":null," +
                        "\"pinnedIDs\":[\"\"],\"scale\":3}"
            )
            .addBodyParameter("doc_id", "2893638314007950")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Writes the whole response to standard output.
                    println("JsonResp- $response")

                    try {
                        val jsonObject = response.getJSONObject("data")
                            .getJSONObject(
                                "me"
                            ).getJSONObject(
                                "unified_stories_buckets"
                            )
                        val gson = Gson()
                        // The TypeToken names a single EdgesModel, so this parses the same way as
                        // passing the class.
                        val listType = object : TypeToken<EdgesModel?>() {}.type
                        val edgesModel =
                            gson.fromJson<EdgesModel>(jsonObject.toString(), listType)
                        // An empty edge list keeps the buckets already shown.
                        if (edgesModel!!.edgeModel.size > 0) {
                            edgeModelList.clear()
                            edgeModelList.addAll(edgesModel.edgeModel)
                            fbStoryUserListAdapter.notifyDataSetChanged()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Runs after the try block, so the row becomes visible even when a JSON key is
                    // missing.
                    binding.RVUserList.visibility = View.VISIBLE
                    binding.prLoadingBar.visibility = View.GONE
                }

                override fun onError(anError: ANError) {
                    // On a network error only the spinner is hidden; the row keeps its earlier
                    // visibility and contents.
                    binding.prLoadingBar.visibility = View.GONE
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getFacebookUserStories(userId: String) {
        binding.prLoadingBar.visibility = View.VISIBLE
        AndroidNetworking.post("https://www.facebook.com/api/graphql/")
            .addHeaders(
                "accept-language",
                "en,en-US;q=0.9,fr;q=0.8,ar;q=0.7"
            )
            .addHeaders("cookie",
                SharePrefs.getInstance(activity).getString("fbCookies")
            )
            .addHeaders(
                "user-agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"
            ).addHeaders("Content-Type", "application/json")
            .addBodyParameter("fb_dtsg", SharePrefs.getInstance(activity).getString("fbKey"))
            .addBodyParameter(
                "variables",
                "{\"bucketID\":\"$userId\",\"initialBucketID\":\"$userId\",\"initialLoad\":false,\"scale\":5}"
            )
            .addBodyParameter("doc_id", "2558148157622405")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    println("JsonResp- $response")
                    // The spinner is hidden and the grid shown before parsing, so a parse failure
                    // leaves the grid visible with its previous adapter.
                    binding.prLoadingBar.visibility = View.GONE
                    binding.RVStories.visibility = View.VISIBLE

                    try {
                        val jsonObject = response.getJSONObject("data")
                            .getJSONObject(
                                "bucket"
                            )
                            .getJSONObject(
                                "unified_stories"
                            )
                        val gson = Gson()
                        val listType = object : TypeToken<EdgesModel?>() {}.type
                        val edgesModel =
                            gson.fromJson<EdgesModel>(jsonObject.toString(), listType)
                        val nodeModelList = edgesModel!!.edgeModel
                        // A fresh adapter per response drops the previous user's stories entirely.
                        fbStoriesListAdapter = FacebookStoryAdapter(activity, nodeModelList)
                        binding.RVStories.adapter = fbStoriesListAdapter
                        fbStoriesListAdapter.notifyDataSetChanged()

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // On a network error only the spinner is hidden; the grid keeps whatever it showed
                // before.
                override fun onError(anError: ANError) {
                    binding.prLoadingBar.visibility = View.GONE
                }
            })
    }
}
