/*
 * Hosts a list of download sources above a container that shows the downloaded files for the
 * chosen source. DownloadedAdapterList reports a tapped row through OnItemClick, callClick maps
 * the index to a new fragment, and callFragment decides whether an interstitial runs before
 * setFragment replaces the container's content. The WhatsApp fragment is placed directly on
 * creation, skipping both the ad and the counter. interstitialAd and loadInterstitialAd come from
 * BaseFragment and are shared across taps.
 */
package com.dornetec.freedownloader.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.BaseFragment
import com.dornetec.freedownloader.adapter.DownloadedAdapterList
import com.dornetec.freedownloader.databinding.FragmentDownloadsBinding

class DownloadsFragment : BaseFragment(), DownloadedAdapterList.OnItemClickListener {
    private lateinit var binding: FragmentDownloadsBinding
    private lateinit var adapterList: DownloadedAdapterList
    private lateinit var fragment: Fragment
    /**
     * Counts switches made through callFragment; even values get the ad check.
     */
    private var counter = 0

    /**
     * The three arrays are parallel: index i gives one row's icon, circle color and title, and
     * callClick reads positions in the same order.
     */
    private val iconArray = intArrayOf(
        R.drawable.ic_whatsapp,
        R.drawable.ic_facebook,
        R.drawable.ic_instagram,
        R.drawable.custom_taka_tak,
        R.drawable.circle_drawable,
        R.drawable.ic_twitter
    )
    private val circleBgArray = intArrayOf(
        R.color.whats_app_color,
        R.color.facebook_color,
        R.color.instagram_color,
        R.color.taktak_color,
        R.color.tiktok_color,
        R.color.twitter_color
    )

    private val titleArray = arrayOf("WhatsApp", "Facebook", "Instagram", "MX TakaTak", "TikTok", "Twitter")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is inflated first because initViews reads binding.recyclerView.
        binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        initViews()

       fragment = WhatsAppDownloadedFragment()
        setFragment(fragment)
        return binding.root
    }

    private fun initViews() {
        // Requests an interstitial before any row can be tapped, using the ad unit id from
        // resources.
        loadInterstitialAd(resources.getString(R.string.adMobInterstitialId))

        adapterList = DownloadedAdapterList(lifecycleActivity, iconArray, circleBgArray, titleArray, this)
        binding.recyclerView.adapter = adapterList

    }

    override fun OnItemClick(position: Int) {
        callClick(position)
    }

    private fun callClick(position: Int) {

        // Positions outside 0..5 match no branch, so nothing changes and the counter is not
        // advanced.
        when (position) {
            0 -> {
                val whatsAppFragment = WhatsAppDownloadedFragment()
                fragment = whatsAppFragment
                callFragment(whatsAppFragment)
            }
            1 -> {
                val facebookFragment = FacebookDownloadedFragment()
                fragment = facebookFragment
                callFragment(facebookFragment)
            }
            2 -> {
                val instagramFragment = InstagramDownloadedFragment()
                fragment = instagramFragment
                callFragment(instagramFragment)
            }
            3 -> {
                val mxTakaTakFragment = MXTakaTakDownloadedFragment()
                fragment = mxTakaTakFragment
                callFragment(mxTakaTakFragment)
            }
            4 -> {
                val facebookFragment = FacebookDownloadedFragment()
                fragment = facebookFragment
                callFragment(facebookFragment)
            }
            5 -> {
                val twitterFragment = TwitterDownloadedFragment()
                fragment = twitterFragment
                callFragment(twitterFragment)
            }
        }

    }

    // Every other switch shows the interstitial first, if one is loaded
    private fun callFragment(fragment: Fragment) {
        // With counter 0, 1, 2 for the first three taps, the first and third try the ad and the
        // second switches at once.
        if (counter % 2 == 0) {
            if (interstitialAd != null) {
                // When an ad shows, the switch waits for the callback below, yet counter still
                // advances right away at the end.
                interstitialAd?.show(requireActivity())
                interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            interstitialAd = null
                            // Only a dismissed ad triggers a fresh load; after a failed show
                            // interstitialAd stays null here, so later even taps switch without an
                            // ad.
                            loadInterstitialAd(resources.getString(R.string.adMobInterstitialId))
                            setFragment(fragment)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            interstitialAd = null
                            setFragment(fragment)
                        }

                        override fun onAdShowedFullScreenContent() {
                        }

                    }
            } else {
                setFragment(fragment)
            }
        } else {
            setFragment(fragment)
        }
        counter++
    }

    private fun setFragment(fragment: Fragment) {
        // replace drops whatever source fragment was in the container, and commit schedules the
        // change rather than running it at once.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_download_container, fragment).commit()
    }

}
