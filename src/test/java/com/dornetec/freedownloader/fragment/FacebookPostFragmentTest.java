/*
 * Robolectric tests of the Facebook post screen, reached by tapping row 1 of the main list. Each
 * test starts a MockWebServer through RemoteSite, fills the link field and presses download. The
 * tests check which page path is fetched, which og:video link is queued with the download manager
 * and under what name, and which toasts appear for pages or input that yield nothing. They also
 * check where the open-app row sends the user, with and without the app installed. The server is
 * shut down after each test.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookPostFragmentTest {
    /**
     * Page fetches made by the screen are expected to arrive here, which is why the test reads
     * their path from it.
     */
    private MockWebServer facebook;
    private MainActivity activity;
    private FacebookPostFragment screen;

    @Before
    public void setUp() throws Exception {
        facebook = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 1);
        screen = RemoteSite.fragment(activity, FacebookPostFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        facebook.shutdown();
    }

    /**
     * The text is set before the click, because the download handler reads the field when clicked.
     */
    private void download(String link) {
        ((EditText) screen.requireView().findViewById(R.id.et_text)).setText(link);
        screen.requireView().findViewById(R.id.cardViewDownload).performClick();
    }

    @Test
    public void videoLinkDownloadsLastOgVideo() throws Exception {
        // Two og:video tags; the test expects the last one, hd.mp4, to be chosen with its query
        // string kept.
        facebook.enqueue(new MockResponse().setBody("<html><head>"
                + "<meta property=\"og:video\" content=\"https://video.example/low.mp4\">"
                + "<meta property=\"og:video\" content=\"https://video.example/hd.mp4?x=1\"></head></html>"));
        download("https://www.facebook.com/watch/?v=1");

        // Only the path and query of the typed link reach the server. takeRequest waits up to 10
        // seconds and returns null on timeout.
        assertEquals("/watch/?v=1", facebook.takeRequest(10, TimeUnit.SECONDS).getPath());
        // The fetch runs off the main thread, so the test polls until one download is queued.
        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
        assertEquals(Uri.parse("https://video.example/hd.mp4?x=1"), RemoteSite.download(activity, 0).getUri());
        // The path must end in Download, one or more slashes, then StatusSaver/Facebook/facebook_
        // followed by digits and .mp4, for example
        // .../Download/StatusSaver/Facebook/facebook_123.mp4.
        assertTrue(RemoteSite.download(activity, 0).getDestination().getPath()
                .matches(".*/Download/+StatusSaver/Facebook/facebook_\\d+\\.mp4"));
    }

    @Test
    public void pageWithoutVideoToastsAndDownloadsNothing() throws Exception {
        // The page has an og:image but no og:video.
        facebook.enqueue(new MockResponse().setBody("<html><head><meta property=\"og:image\" content=\"x\"></head></html>"));
        download("https://www.facebook.com/watch/?v=1");

        // The toast comes only after the fetch returns, so it is polled for instead of asserted at
        // once.
        RemoteSite.waitFor(() -> "No video found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, RemoteSite.downloads(activity));
    }

    @Test
    public void emptyFieldInvalidLinkOrEmptyClipboardAsksForLinkAndFetchesNothing() throws Exception {
        // Each rejected input adds exactly one toast: empty text, then non-link text, then paste
        // with an empty clipboard, giving counts 1, 2 and 3.
        download("");
        assertEquals("Please Enter a valid URI", ShadowToast.getTextOfLatestToast());
        download("not a link");
        assertEquals(2, ShadowToast.shownToastCount());
        screen.requireView().findViewById(R.id.tv_paste).performClick();
        assertEquals(3, ShadowToast.shownToastCount());

        // Waiting and then draining the main looper lets any late toast or fetch from the three
        // actions surface; the count must stay 3 with no request sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please Enter a valid URI", ShadowToast.getTextOfLatestToast());
        assertEquals(0, facebook.getRequestCount());
    }

    @Test
    public void openAppRowOpensAppOrItsStorePage() {
        // With no Facebook package installed, the row is expected to toast app_not_available and
        // open the store page.
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        assertEquals(activity.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse("market://details?id=com.facebook.katana"),
                shadowOf(activity).getNextStartedActivity().getData());

        // After a package of that name is installed, the same row opens the app's newsfeed link
        // instead.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(app);
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("facebook:/newsfeed"), opened.getData());
    }
}
