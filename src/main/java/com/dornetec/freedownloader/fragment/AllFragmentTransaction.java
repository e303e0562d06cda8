/*
 * Builds a tabbed pager whose pages depend on the "support" argument, and shows a native ad card
 * below it. newInstance stores that argument, onCreate reads it, and onCreateView then builds the
 * adapter, fills it through setupViewPager and links the tabs, so that order must hold. The ad
 * card is shown only if the network is available when the view is created. The native ad is loaded
 * only after MobileAds finishes initializing.
 */
package com.dornetec.freedownloader.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.activity.BaseFragment;
import com.dornetec.freedownloader.adapter.ViewPagerAdapter;
import com.dornetec.freedownloader.databinding.FragmentTransationAllBinding;
import com.dornetec.freedownloader.util.Utils;

import java.util.Map;

public class AllFragmentTransaction extends BaseFragment {
    /**
     * Set in onCreateView; the ad callback reads it later, after initialization completes.
     */
    FragmentTransationAllBinding binding;
    /**
     * Read from the arguments, so a fragment that the system recreates builds the same tabs.
     */
    String supportFragment;
    /**
     * Must exist before setupViewPager runs, since that method adds pages to it.
     */
    ViewPagerAdapter adapter;
    Utils utils;

    /**
     * The system recreates fragments through this constructor, so any setup has to come from the
     * arguments that newInstance sets.
     */
    public AllFragmentTransaction() {
        // Required empty public constructor
    }

    public static AllFragmentTransaction newInstance(String support) {
        AllFragmentTransaction fragment = new AllFragmentTransaction();
        Bundle args = new Bundle();
        args.putString("support", support);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if the fragment was not given arguments; a
        // missing key gives null here.
        supportFragment = requireArguments().getString("support");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTransationAllBinding.inflate(inflater, container, false);

        // The child fragment manager makes the pages belong to this fragment, and this behavior
        // lets only the visible page reach the resumed state.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setupViewPager(binding.viewpager);
        // TabLayout takes its tabs from the pages that setupViewPager gave the adapter, so it must
        // run after that call.
        binding.tabs.setupWithViewPager(binding.viewpager);

        //utils setup

        utils = new Utils(requireContext());

        // Checked once per view creation; a later change in connectivity does not update the card.
        if (utils.isNetworkAvailable()) {
            binding.nativeCard.setVisibility(View.VISIBLE);
        } else {
            binding.nativeCard.setVisibility(View.GONE);
        }

        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d", adapterClass,
                            status.getDescription(), status.getLatency()));
                }

                // Called from the init callback so the ad request waits until the SDK is ready.
                loadNativeAdAdMob(binding.nativeAdPlaceHolder);

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void setupViewPager(ViewPager viewPager) {
        // Switching on a null string throws NullPointerException. Any value other than the three
        // cases leaves the adapter empty, so no tabs appear.
        switch (supportFragment) {
            case "WhatsApp": {
                adapter.addFragment(new WhatsAppImageFragment(), getResources().getString(R.string.images));
                adapter.addFragment(new WhatsAppVideoFragment(), getResources().getString(R.string.videos));
                break;
            }
            case "Instagram": {
                // Instagram and Facebook both get "posts" and "stories" tabs, each with its own
                // two fragments.
                adapter.addFragment(new InstagramPostFragment(), getResources().getString(R.string.posts));
                adapter.addFragment(new InstagramStoryFragment(), getResources().getString(R.string.stories));
                break;
            }
            case "Facebook": {
                adapter.addFragment(new FacebookPostFragment(), getResources().getString(R.string.posts));
                adapter.addFragment(new FacebookStoryFragment(), getResources().getString(R.string.stories));
                break;
            }
            default: {
            }
        }
        viewPager.setAdapter(adapter);
    }
}
