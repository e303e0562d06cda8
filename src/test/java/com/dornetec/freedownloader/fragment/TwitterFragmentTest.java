/*
 * Drives the Twitter screen, opened by home row 5, against a MockWebServer that plays the media
 * API. The download helper types a link, clicks the card and returns the screen's view for later
 * checks. The tests cover an answer listing two videos, an answer with none, and links refused
 * before any request. setUp and tearDown give each test its own server and activity.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TwitterFragmentTest {
    private MockWebServer mediaApi;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        mediaApi = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 5);
    }

    @After
    public void tearDown() throws Exception {
        mediaApi.shutdown();
    }

    /**
     * Returns the root view so a test can read the text field after the answer.
     */
    private View download(String link) {
        View screen = RemoteSite.fragment(activity, TwitterFragment.class).requireView();
        ((EditText) screen.findViewById(R.id.et_text)).setText(link);
        screen.findViewById(R.id.cardViewDownload).performClick();
        return screen;
    }

    @Test
    public void tweetIdIsSentAndLastVideoDownloaded() throws Exception {
        // "videos" holds two entries, and the screen is expected to pick the last one, high.mp4.
        mediaApi.enqueue(new MockResponse().setBody("{\"videos\":[{\"url\":\"https://cdn.example/t/low.mp4\","
                + "\"type\":\"video\"},{\"url\":\"https://cdn.example/t/high.mp4?tag=12\",\"type\":\"video\"}]}"));
        // The ?s=20 query is dropped, and only the digits after /status/ are sent.
        View screen = download("https://twitter.com/someone/status/1234567890?s=20");

        RecordedRequest request = mediaApi.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /index.php HTTP/1.1", request.getRequestLine());
        // The body carries just id=1234567890, the status number cut from the link.
        assertEquals("id=1234567890", request.getBody().readUtf8());
        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
        assertEquals(Uri.parse("https://cdn.example/t/high.mp4?tag=12"), RemoteSite.download(activity, 0).getUri());
        // The saved name is the URL's last path segment without its query, so
        // ".../high.mp4?tag=12" gives "high.mp4".
        assertEquals("StatusSaver/Twitter/high.mp4", RemoteSite.savedAs(activity, 0));
        assertEquals("", ((EditText) screen.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void answerWithoutMediaSaysSo() throws Exception {
        // An empty videos array means no media: the dialog closes, a toast says so, and nothing is
        // downloaded.
        mediaApi.enqueue(new MockResponse().setBody("{\"videos\":[]}"));
        download("https://twitter.com/someone/status/1234567890?s=20");

        mediaApi.takeRequest(10, TimeUnit.SECONDS);
        // Waiting for the dialog to close shows the answer was handled before the toast and
        // downloads are checked.
        RemoteSite.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.no_media_on_tweet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, RemoteSite.downloads(activity));
    }

    @Test
    public void linkOfAnotherSiteOrWithoutTweetIdClosesTheProgressDialog() throws Exception {
        // A host other than twitter.com is refused with the enter_url toast.
        download("https://www.example.com/someone/status/1");
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A twitter.com link with no /status/ id is refused too; neither case may leave the dialog
        // open or reach the server.
        download("https://twitter.com/someone");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, mediaApi.getRequestCount());
    }
}
