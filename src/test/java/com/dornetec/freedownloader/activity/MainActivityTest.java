/*
 * Drives MainActivity under Robolectric, with a fresh activity built in the field initializer for
 * each test. It checks that each of the six home tiles opens its screen and that back returns
 * home. The first three tiles open a two-tab screen and the rest open a single fragment. It checks
 * that the bottom bar switches between downloads and home and leaves the back stack empty. It
 * checks that a tile still opens its screen when its interstitial fails to show. It also checks
 * that back on home opens a dialog whose buttons rate the app or close it, and that the yes
 * button's text changes after a rating.
 */
package com.dornetec.freedownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.dialog.BackPressDialogClass;
import com.dornetec.freedownloader.fragment.AllFragmentTransaction;
import com.dornetec.freedownloader.fragment.DownloadsFragment;
import com.dornetec.freedownloader.fragment.HomeFragment;
import com.dornetec.freedownloader.fragment.MXTakaTakFragment;
import com.dornetec.freedownloader.fragment.TikTokPostFragment;
import com.dornetec.freedownloader.fragment.TwitterFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Pending transactions run first because fragment changes commit asynchronously; then the
        // container's current fragment is read.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachTileOpensItsScreenBackReturnsAndBottomBarSwitches() {
        // Labels in grid order; tiles 3 to 5 are matched against screens[i - 3].
        String[] titles = {"WhatsApp", "Facebook", "Instagram", "MX TakaTak", "TikTok", "Twitter"};
        // For tiles 0 to 2, the expected texts of the two tabs, joined by one space.
        String[] tabs = {"Images Videos", "Posts Stories", "Posts Stories"};
        Class<?>[] screens = {MXTakaTakFragment.class, TikTokPostFragment.class, TwitterFragment.class};
        for (int i = 0; i < 6; i++) {
            RecyclerView grid = activity.findViewById(R.id.recyclerView);
            assertEquals(6, grid.getAdapter().getItemCount());
            RemoteSite.tapRow(grid, i);
            // The label is read after the tap, from the same view holder that was tapped.
            assertEquals(titles[i], ((TextView) grid.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.textView)).getText().toString());
            if (i < 3) {
                assertTrue(shown() instanceof AllFragmentTransaction);
                TabLayout tabLayout = shown().requireView().findViewById(R.id.tabs);
                assertEquals(2, tabLayout.getTabCount());
                assertEquals(tabs[i], tabLayout.getTabAt(0).getText() + " " + tabLayout.getTabAt(1).getText());
            } else {
                assertTrue(screens[i - 3].isInstance(shown()));
            }
            // Back from each of the six tile screens must return to HomeFragment.
            activity.onBackPressed();
            assertTrue(shown() instanceof HomeFragment);
        }
        activity.findViewById(R.id.download_click).performClick();
        assertTrue(shown() instanceof DownloadsFragment);
        activity.findViewById(R.id.home_click).performClick();
        assertTrue(shown() instanceof HomeFragment);
        // Switching through the bottom bar must add no back-stack entries.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** A loaded interstitial that the ads SDK then fails to show. */
    private static class AdFailingToShow extends InterstitialAd {
        /**
         * Keeps the callback the home screen installs, so the test can fire the failure by hand.
         */
        private FullScreenContentCallback callback;

        /**
         * show does nothing, so the screen moves on only when the test fires the callback.
         */
        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }
    }

    private void tapWithAdFailingToShow(int tile) {
        AdFailingToShow ad = new AdFailingToShow();
        ((HomeFragment) shown()).setInterstitialAd(ad);
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), tile);
        // The failure is fired by hand after the tap; the tile's screen must then open from that
        // callback alone.
        ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
    }

    @Test
    public void aTileStillOpensItsScreenWhenItsAdFailsToShow() {
        tapWithAdFailingToShow(0);
        assertTrue(shown() instanceof AllFragmentTransaction);
        activity.onBackPressed();
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 5); // every other tap shows no ad
        activity.onBackPressed();
        // This is the third tap, so it gets an ad again; tile 4 must still open TikTokPostFragment
        // after that ad fails.
        tapWithAdFailingToShow(4);
        assertTrue(shown() instanceof TikTokPostFragment);
    }

    private BackPressDialogClass backOnHome() {
        activity.onBackPressed();
        // The latest dialog Robolectric recorded is the one this back press just opened.
        BackPressDialogClass dialog = (BackPressDialogClass) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOnHomeAsksAndNoBeforeRatingClosesTheApp() {
        BackPressDialogClass dialog = backOnHome();
        // Before any rating, the yes button reads rate_us.
        assertEquals(activity.getString(R.string.rate_us), ((Button) dialog.findViewById(R.id.btn_yes)).getText().toString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesRatesAndClosesTheAppThenNoOnlyClosesTheDialog() {
        backOnHome().findViewById(R.id.btn_yes).performClick();
        Intent rating = shadowOf(activity).getNextStartedActivity();
        // Rating opens the store app's market: link for this package.
        assertEquals("market://details?id=com.dornetec.freedownloader", rating.getDataString());
        assertTrue(activity.isFinishing());

        // A second activity in the same test sees the state the first left, so its yes button now
        // reads yes.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        BackPressDialogClass dialog = (BackPressDialogClass) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.yes), ((Button) dialog.findViewById(R.id.btn_yes)).getText().toString());
        dialog.findViewById(R.id.btn_no).performClick();
        // Here no closes only the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());
        assertFalse(again.isFinishing());
    }
}
