/*
 * Runs a Facebook sign-in inside a WebView and keeps the session for later requests. After each
 * finished page, the WebViewClient checks that page's cookies. On the first page that looks logged
 * in, it saves them in the cookies field and injects a script that passes the document's HTML back
 * through the HTMLOUT bridge. The bridge then finds the token in the HTML and saves it.
 */
package com.dornetec.freedownloader.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dornetec.freedownloader.databinding.ActivityLoginBinding
import com.dornetec.freedownloader.util.SharePrefs

/**
 * Facebook's login page in a WebView. Once its cookies show a logged-in user, the page's HTML is
 * handed to HtmlOut, which stores the cookies and the fb_dtsg token and closes with RESULT_OK.
 */
class FacebookLoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Set on the UI thread in onPageFinished before the script is injected, then read by
     * processHTML. It stays "" until a logged-in page has loaded.
     */
    private var cookies: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        // The name "HTMLOUT" must match window.HTMLOUT in the injected script below.
        binding.webView.addJavascriptInterface(HtmlOut(), "HTMLOUT")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val pageCookies = CookieManager.getInstance().getCookie(url)
                // A page without c_user, such as the login form itself, does nothing here, so the
                // user can keep navigating.
                if (pageCookies != null && pageCookies.contains("c_user=")) {
                    cookies = pageCookies
                    view?.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);")
                }
            }
        }
        binding.webView.loadUrl("https://www.facebook.com/login/")

        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.webView.reload()
            // Reload is asynchronous, so the spinner is cleared at once rather than when the page
            // finishes.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /** Called from the page's JavaScript (off the UI thread) with the page's HTML. */
    inner class HtmlOut {
        @JavascriptInterface
        fun processHTML(html: String) {
            // For HTML containing name="fb_dtsg" value="abc", the group gives "abc". When that
            // input is absent, the method returns early and the screen stays open.
            val token = Regex("name=\"fb_dtsg\" value=\"([^\"]+)\"").find(html)?.groupValues?.get(1) ?: return
            // The bridge method runs on a WebView background thread, so the preference writes,
            // setResult and finish are posted to the UI thread.
            runOnUiThread {
                val prefs = SharePrefs.getInstance(this@FacebookLoginActivity)
                prefs.putString("fbCookies", cookies)
                prefs.putString("fbKey", token)
                prefs.putBoolean("isFbLogin", true)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
