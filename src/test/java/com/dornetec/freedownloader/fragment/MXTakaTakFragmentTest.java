/*
 * Drives the MX TakaTak screen of MainActivity under Robolectric against a MockWebServer that
 * plays the media API. Each test opens home row 3, types a link into the screen's text field and
 * clicks its download card. It then checks the form POST the server records, the toast, the
 * progress dialog and the downloads the activity holds. setUp fills mediaApi, activity and field,
 * which download needs, and tearDown shuts the server so each test starts with a fresh one.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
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
public class MXTakaTakFragmentTest {
    private MockWebServer mediaApi;
    private MainActivity activity;
    private EditText field;

    @Before
    public void setUp() throws Exception {
        mediaApi = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 3 of the home list is the tile this test expects to open MXTakaTakFragment; the
        // fragment lookup on the next line depends on that.
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 3);
        field = RemoteSite.fragment(activity, MXTakaTakFragment.class).requireView().findViewById(R.id.et_text);
    }

    @After
    public void tearDown() throws Exception {
        mediaApi.shutdown();
    }

    /**
     * Looks the fragment up again on each call instead of keeping a reference, so the click
     * reaches whatever instance is current.
     */
    private void download(String link) {
        field.setText(link);
        RemoteSite.fragment(activity, MXTakaTakFragment.class).requireView().findViewById(R.id.cardViewDownload)
                .performClick();
    }

    @Test
    public void linkIsSentToMediaApiAndItsVideoDownloaded() throws Exception {
        // An answer with "responsecode" "200" and data.mainvideo leads to a download, and the
        // mainvideo URL becomes the download's URI.
        mediaApi.enqueue(new MockResponse().setBody(
                "{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"https://cdn.example/mx/v.mp4\"}}"));
        download("https://www.mxtakatak.com/video/123");

        // Waits up to 10 seconds because the request is sent off the main thread; a null here
        // would mean nothing was posted.
        RecordedRequest request = mediaApi.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /mxtakatak.php HTTP/1.1", request.getRequestLine());
        assertEquals("url=https%3A%2F%2Fwww.mxtakatak.com%2Fvideo%2F123", request.getBody().readUtf8());
        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
        assertEquals(Uri.parse("https://cdn.example/mx/v.mp4"), RemoteSite.download(activity, 0).getUri());
        String savedAs = RemoteSite.savedAs(activity, 0);
        // The saved name is MX_ plus digits, e.g. StatusSaver/Mxtakatak/MX_1234.mp4; the test does
        // not fix the digits, so it checks only the pattern.
        assertTrue(savedAs, savedAs.matches("StatusSaver/Mxtakatak/MX_\\d+\\.mp4"));
        // A handled answer also empties the text field.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void linkWithoutMxtakatakIsRefusedOtherAnswerDownloadsNothingAndNextLinkIsAnswered() throws Exception {
        // The link lacks "mxtakatak", so the screen refuses it before any request, and the
        // 1-second wait below returns null.
        download("https://www.example.com/video/123");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
        assertNull(mediaApi.takeRequest(1, TimeUnit.SECONDS));

        // The answer is well formed but carries "404", so the dialog closes and no download is
        // queued.
        mediaApi.enqueue(new MockResponse().setBody(
                "{\"responsecode\":\"404\",\"data\":{\"mainvideo\":\"https://cdn.example/mx/v.mp4\"}}"));
        download("https://www.mxtakatak.com/video/123");
        mediaApi.takeRequest(10, TimeUnit.SECONDS);
        // The answer arrives later on the main thread, so the closed dialog is the sign it was
        // handled before downloads are counted.
        RemoteSite.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, RemoteSite.downloads(activity));

        // The screen keeps one observer for all its requests: the next one is answered too.
        mediaApi.enqueue(new MockResponse().setBody(
                "{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"https://cdn.example/mx/v.mp4\"}}"));
        download("https://www.mxtakatak.com/video/123");
        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
    }

    @Test
    public void offlineLinkSaysSoAndClosesTheProgressDialog() throws Exception {
        // Clearing the active network makes the screen see no connection; it must toast, close its
        // dialog and send nothing to the server.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download("https://www.mxtakatak.com/video/123");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, mediaApi.getRequestCount());
    }
}
