/*
 * Checks the notification MainActivity posts when a link from a supported site is copied, and
 * where tapping it leads. copyOn opens a home tile, sets the clipboard and idles the main looper
 * so work queued by the change runs. posted reads back the notifications, and openNotification
 * starts a new MainActivity with the intent saved in the first notification's fullScreenIntent.
 * The tests cover TikTok and Facebook links, reopening after an earlier screen was left, and text
 * with no supported link, which posts nothing and yields an empty extractLinks result.
 */
package com.dornetec.freedownloader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.MainActivity;
import com.dornetec.freedownloader.fragment.FacebookStoryFragment;
import com.dornetec.freedownloader.fragment.TikTokPostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Built when each test's instance is created, so every test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Opens the home tile, then copies the text as another app would. */
    private void copyOn(int tile, String text) {
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), tile);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", text));
        // Idling runs the work the clipboard change queued on the main thread; without it the
        // notification would not be posted yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<android.app.Notification> posted() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /** Starts MainActivity with the intent that tapping the posted notification sends. */
    private MainActivity openNotification() {
        // The intent saved in the notification's PendingIntent plays the tap, and the idle that
        // follows lets the new activity open its screen.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class,
                shadowOf(posted().get(0).fullScreenIntent).getSavedIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void copiedTikTokLinkPostsNotificationThatOpensTheTikTokScreen() {
        copyOn(4, "https://www.tiktok.com/@someone/video/42");
        // Copying one link gives exactly one notification, titled "Copied Url" with the link as
        // its text.
        assertEquals(1, posted().size());
        assertEquals("Copied Url", posted().get(0).extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("https://www.tiktok.com/@someone/video/42",
                posted().get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        MainActivity opened = openNotification();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof TikTokPostFragment);
    }

    @Test
    public void afterAnEarlierScreenTheNotificationOpensTheLastScreenWithTheLastLink() {
        // Opening row 1 and then going back leaves an earlier screen; the notification must still
        // follow the last tile opened, row 4.
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 1);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        copyOn(4, "https://www.tiktok.com/@zed/video/998877");
        MainActivity opened = openNotification();
        // The link reaches the opened activity in its CopyIntent extra.
        assertEquals("https://www.tiktok.com/@zed/video/998877", opened.getIntent().getStringExtra("CopyIntent"));
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof TikTokPostFragment);
    }

    @Test
    public void copiedFacebookTextReachesTheStoryScreenAsItsLink() {
        copyOn(1, "look https://m.facebook.com/story.php?id=7 now");
        MainActivity opened = openNotification();
        ((ViewPager) opened.findViewById(R.id.viewpager)).setCurrentItem(1);
        FacebookStoryFragment stories = RemoteSite.fragment(opened, FacebookStoryFragment.class);
        assertEquals("https://m.facebook.com/story.php?id=7",
                ((EditText) stories.requireView().findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void textWithoutASupportedSitePostsNothingAndHoldsNoLink() {
        // The text names no supported site, so nothing is posted.
        copyOn(4, "see you at noon");
        assertTrue(posted().isEmpty());
        assertTrue(TextUtils.isEmpty(MainActivity.extractLinks("see you at noon")));
        // A null input also yields an empty result rather than an exception.
        assertTrue(TextUtils.isEmpty(MainActivity.extractLinks(null)));
    }
}
