/*
 * Checks the TikTok post screen, opened by home row 4. In the first test a MockWebServer plays the
 * TikTok page. Tapping paste copies the clipboard link into the text field, the page at that
 * link's path is fetched, and the video named by its og:video meta tag is queued as a download.
 * The second test checks that a typed non-link and a paste from an empty clipboard each raise a
 * toast, the latest asking for a valid URI.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.widget.EditText;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TikTokPostFragmentTest {
    @Test
    public void pastedLinkIsFilledInAndItsVideoDownloaded() throws Exception {
        MockWebServer tiktok = RemoteSite.start();
        // The server is shut down in finally, so a failed assertion does not leave it running.
        try {
            // The screen takes the video URL from the og:video meta tag of the fetched page, and
            // that URL becomes the download URI.
            tiktok.enqueue(new MockResponse().setBody(
                    "<html><head><meta property=\"og:video\" content=\"https://video.example/t.mp4\"></head></html>"));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 4);
            TikTokPostFragment screen = RemoteSite.fragment(activity, TikTokPostFragment.class);
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("link", "https://www.tiktok.com/@someone/video/42"));

            // The paste alone starts the fetch; no download click is needed.
            screen.requireView().findViewById(R.id.tv_paste).performClick();

            assertEquals("https://www.tiktok.com/@someone/video/42",
                    ((EditText) screen.requireView().findViewById(R.id.et_text)).getText().toString());
            // Only the request path is compared with the link's path, "/@someone/video/42".
            assertEquals("/@someone/video/42", tiktok.takeRequest(10, TimeUnit.SECONDS).getPath());
            RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
            assertEquals(Uri.parse("https://video.example/t.mp4"), RemoteSite.download(activity, 0).getUri());
            // The file is saved under StatusSaver/Facebook with a tiktok_ prefix, e.g.
            // .../Download/StatusSaver/Facebook/tiktok_1234.mp4; "/+" allows a doubled slash after
            // Download.
            assertTrue(RemoteSite.download(activity, 0).getDestination().getPath()
                    .matches(".*/Download/+StatusSaver/Facebook/tiktok_\\d+\\.mp4"));
        } finally {
            tiktok.shutdown();
        }
    }

    @Test
    public void invalidLinkOrEmptyClipboardAsksForAValidLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 4);
        TikTokPostFragment screen = RemoteSite.fragment(activity, TikTokPostFragment.class);

        ((EditText) screen.requireView().findViewById(R.id.et_text)).setText("not a link");
        // A typed non-link is refused with exactly one toast, and no clipboard is set in this
        // test, so the paste that follows has nothing to fill in.
        screen.requireView().findViewById(R.id.cardViewDownload).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        screen.requireView().findViewById(R.id.tv_paste).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        // The toast count goes from 1 to 2, so each case showed its own toast; only the last text
        // is checked.
        assertEquals("Please Enter a valid URI", ShadowToast.getTextOfLatestToast());
    }
}
