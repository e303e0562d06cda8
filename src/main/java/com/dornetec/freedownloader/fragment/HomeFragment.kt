/*
 * Drives the home grid of six social services and the navigation that follows a tap. Three
 * parallel arrays supply the icons, circle backgrounds and titles to SocialAdapterList, which
 * calls back into OnItemClick with a position. Positions 0–2 open AllFragmentTransaction with a
 * service name, and 3–5 open dedicated fragments. Both callFragment overloads share a counter that
 * attempts an interstitial on every even-numbered click, using interstitialAd and
 * loadInterstitialAd from BaseFragment. Each navigation replaces fragment_container and is added
 * to the back stack.
 */
package com.dornetec.freedownloader.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.dornetec.freedownloader.R
import com.dornetec.freedownloader.activity.BaseFragment
import com.dornetec.freedownloader.adapter.SocialAdapterList
import com.dornetec.freedownloader.databinding.FragementHomeBinding

class HomeFragment : BaseFragment(), SocialAdapterList.OnItemClickListener {

    /**
     * Counts navigations across both callFragment overloads, and even values attempt an ad:
     * counter 0 shows one and becomes 1, the next click skips the ad and makes it 2, and so on.
     */
    private var counter = 0

    private lateinit var binding: FragementHomeBinding

    private lateinit var adapterList: SocialAdapterList

    /**
     * The three arrays are indexed together, so entry i in each describes one row, and callClick
     * maps the same index to its target; they must keep the same length and order.
     */
    private val iconArray = intArrayOf(
        R.drawable.ic_whatsapp, R.drawable.ic_facebook,
        R.drawable.ic_instagram, R.drawable.custom_taka_tak,
        R.drawable.circle_drawable, R.drawable.ic_twitter
    )

    private val circleBgArray = intArrayOf(
        R.drawable.circle_wa, R.drawable.fb_circle,
        R.drawable.insta_circle, R.drawable.taka_tak_circle,
        R.drawable.tik_tok_circle, R.drawable.twitter_circle
    )

    private val titleArray = arrayOf("WhatsApp", "Facebook", "Instagram", "MX TakaTak", "TikTok","Twitter")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragementHomeBinding.inflate(inflater, container, false)

        initViews()
        // The completion callback logs each mediation adapter's description and latency, then
        // requests an interstitial, although initViews has already requested one before
        // initialization.
        MobileAds.initialize(
            requireContext()
        ) { initializationStatus ->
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
            // Start loading ads here...
            loadInterstitialAd(
                resources.getString(R.string.adMobInterstitialId)
            )

        }

        return binding.root
    }

    private fun initViews() {

        loadInterstitialAd(
            resources.getString(R.string.adMobInterstitialId)
        )

        adapterList = SocialAdapterList(
            lifecycleActivity, iconArray, circleBgArray, titleArray, 1, this
        )
        binding.recyclerView.adapter = adapterList
        // With six titles this scrolls to index 5, the last entry.
        binding.recyclerView.scrollToPosition(titleArray.size-1)
    }

    override fun OnItemClick(position: Int) {

        callClick(position)
    }

    private fun callClick(position: Int) {

        // A position outside 0–5 does nothing, and the counter is then not incremented.
        when (position) {
            0 -> {
                callFragment("WhatsApp")
            }
            1 -> {
                callFragment("Facebook")
            }
            2 -> {
                callFragment("Instagram")
            }
            3 -> {
                callFragment(MXTakaTakFragment())
            }
            4 -> {
                callFragment(TikTokPostFragment())
            }
            5 -> {
                callFragment(TwitterFragment())
            }
        }

    }

    /**
     * Variant for the services that share AllFragmentTransaction, identified only by the name
     * passed to newInstance.
     */
    private fun callFragment(support : String ) {

        if (counter % 2 == 0) {
            if (interstitialAd != null) {
                // The callback is attached right after show(). On dismissal, a new ad is requested
                // and only then does navigation to the target happen; an ad that fails to show
                // navigates at once.
                interstitialAd?.show(requireActivity())
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the field means the next even click navigates directly unless a
                        // new ad has been stored in interstitialAd by then.
                        interstitialAd = null
                        loadInterstitialAd(
                            resources.getString(R.string.adMobInterstitialId)
                        )
                        setFragment(AllFragmentTransaction.newInstance(support))
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        setFragment(AllFragmentTransaction.newInstance(support))
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                }
            } else {
                setFragment(AllFragmentTransaction.newInstance(support))
            }
        } else {
            setFragment(AllFragmentTransaction.newInstance(support))
        }
        // The counter advances whether or not an ad was available, so the even/odd pattern follows
        // clicks, not ads actually shown.
        counter++
    }

    /**
     * Same ad gating as the string overload, but it navigates to an already-built fragment
     * instance.
     */
    private fun callFragment(fragment : Fragment ) {

        if (counter % 2 == 0) {
            if (interstitialAd != null) {
                interstitialAd?.show(requireActivity())
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        loadInterstitialAd(
                            resources.getString(R.string.adMobInterstitialId)
                        )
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
        // Passing null to addToBackStack keeps the transaction unnamed, so Back pops it and
        // returns to the home grid.
        requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(
            null
        ).commit()
    }

}
