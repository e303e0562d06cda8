/*
 * Swaps screens in one fragment container. onCreate puts HomeFragment in as the root without a
 * back-stack entry. For a "fragment" extra from 1 to 5, it then pushes the matching source screen
 * on top with addFragment, so Back returns to the home grid. The home button clears the whole back
 * stack and installs a fresh HomeFragment, while the downloads button pushes DownloadsFragment.
 * Back on the root shows an exit dialog.
 */
package com.dornetec.freedownloader.activity

import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.databinding.ActivityMainBinding
import com.dornetec.freedownloader.dialog.BackPressDialogClass
import com.dornetec.freedownloader.fragment.AllFragmentTransaction
import com.dornetec.freedownloader.fragment.DownloadsFragment
import com.dornetec.freedownloader.fragment.HomeFragment
import com.dornetec.freedownloader.fragment.MXTakaTakFragment
import com.dornetec.freedownloader.fragment.TikTokPostFragment
import com.dornetec.freedownloader.fragment.TwitterFragment

/**
 * Hosts the home grid and the downloads screen. A notification may ask for one source's screen
 * through the int extra "fragment" (the home grid's position).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, HomeFragment()).commit()

        // The default of 0, and any value outside 1 to 5, leaves the home grid showing.
        when (intent.getIntExtra("fragment", 0)) {
            1 -> addFragment(AllFragmentTransaction.newInstance("Facebook"))
            2 -> addFragment(AllFragmentTransaction.newInstance("Instagram"))
            3 -> addFragment(MXTakaTakFragment())
            4 -> addFragment(TikTokPostFragment())
            5 -> addFragment(TwitterFragment())
        }

        binding.homeClick.setOnClickListener {
            // Popping with null and POP_BACK_STACK_INCLUSIVE drops every entry, so the next Back
            // reaches the exit dialog.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, HomeFragment()).commit()
        }
        binding.downloadClick.setOnClickListener { addFragment(DownloadsFragment()) }
    }

    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    override fun onBackPressed() {
        // No entries means the root home screen is showing.
        if (supportFragmentManager.backStackEntryCount == 0) {
            BackPressDialogClass(this).show()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /** The first web link in the text, or null when it holds none. */
        @JvmStatic
        fun extractLinks(text: String?): String? {
            if (text == null) return null
            val matcher = Patterns.WEB_URL.matcher(text)
            // Only the first match is returned, so text holding two links yields the earlier one.
            return if (matcher.find()) matcher.group() else null
        }
    }
}
