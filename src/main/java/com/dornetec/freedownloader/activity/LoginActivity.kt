/*
 * Runs the Instagram sign-in in a WebView and turns its cookie header into the values the API
 * layer needs. After every finished page, the client reads the cookies for that URL. The first
 * page whose cookies hold sessionid= triggers the save of the full header plus three single values
 * picked out by cookieValue, and closes the screen.
 */
package com.dornetec.freedownloader.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dornetec.freedownloader.databinding.ActivityLoginBinding
import com.dornetec.freedownloader.util.SharePrefs

/**
 * Instagram's login page in a WebView. Once its cookies hold a session, they are stored in
 * SharePrefs and the screen closes with RESULT_OK.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val cookies = CookieManager.getInstance().getCookie(url)
                // Pages shown before login lack sessionid, so they pass without any action.
                if (cookies != null && cookies.contains("sessionid=")) {
                    val prefs = SharePrefs.getInstance(this@LoginActivity)
                    prefs.putString(SharePrefs.COOKIES, cookies)
                    // A cookie missing from the header is stored as "".
                    prefs.putString(SharePrefs.CSRF, cookieValue(cookies, "csrftoken"))
                    prefs.putString(SharePrefs.SESSIONID, cookieValue(cookies, "sessionid"))
                    prefs.putString(SharePrefs.USERID, cookieValue(cookies, "ds_user_id"))
                    prefs.putBoolean(SharePrefs.ISINSTALOGIN, true)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        binding.webView.loadUrl("https://www.instagram.com/accounts/login/")

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Reload is asynchronous, so the refresh spinner is cleared immediately rather than
            // when the page finishes.
            binding.webView.reload()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /** The value of one cookie in a "name=value; name2=value2" string, or "" when it is absent. */
    private fun cookieValue(cookies: String, name: String): String {
        // Each pair is trimmed because pairs after the first start with a space. Matching on
        // "name=" keeps one cookie name from matching a longer one. substringAfter splits at the
        // first '=', so for "csrftoken=x; sessionid=y" the name sessionid gives "y".
        return cookies.split(";").map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }
            ?.substringAfter("=") ?: ""
    }
}
