/*
 * Gives screen fragments two ad helpers built on the Google Mobile Ads SDK. loadInterstitialAd
 * starts an asynchronous load whose callback stores the ad in the interstitialAd field, or clears
 * it on failure. Callers read getInterstitialAd later and get null until a load has succeeded.
 * loadNativeAdAdMob requests one native ad for the unit id in R.string.adMobNativeId. When the ad
 * arrives, it inflates the ad_unified layout, binds the headline, body, call-to-action and media
 * views, and swaps the result into the given frame.
 */
package com.dornetec.freedownloader.activity;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.databinding.AdUnifiedBinding;

/**
 * Fragment with the ad helpers shared by the screens: one interstitial kept for later and a native
 * ad placed into a frame.
 */
public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * Null until a load succeeds, and null again after a failed load; the setter can also replace
     * it.
     */
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void loadInterstitialAd(String unitId) {
        // requireContext throws when the fragment is not attached, so call this only while the
        // fragment is attached.
        InterstitialAd.load(requireContext(), unitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, "Interstitial failed: " + loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    public void loadNativeAdAdMob(FrameLayout frame) {
        // The same attachment rule applies, because requireContext and getString both need a
        // context.
        new AdLoader.Builder(requireContext(), getString(R.string.adMobNativeId))
                .forNativeAd(nativeAd -> {
                    AdUnifiedBinding adBinding = AdUnifiedBinding.inflate(getLayoutInflater());
                    NativeAdView adView = adBinding.getRoot();
                    adBinding.adHeadline.setText(nativeAd.getHeadline());
                    adBinding.adBody.setText(nativeAd.getBody());
                    adBinding.adCallToAction.setText(nativeAd.getCallToAction());
                    // Every asset view is registered with the NativeAdView first, and setNativeAd
                    // is called last, after all of them are in place.
                    adView.setHeadlineView(adBinding.adHeadline);
                    adView.setBodyView(adBinding.adBody);
                    adView.setCallToActionView(adBinding.adCallToAction);
                    adView.setMediaView(adBinding.adMedia);
                    adView.setNativeAd(nativeAd);
                    // Clearing the frame first keeps exactly one ad in it, even when this method
                    // runs again for the same frame.
                    frame.removeAllViews();
                    frame.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failure only logs, so the frame keeps whatever it showed before.
                        Log.d(TAG, "Native ad failed: " + loadAdError.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
