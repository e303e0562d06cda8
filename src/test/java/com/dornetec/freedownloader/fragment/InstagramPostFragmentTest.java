/*
 * Robolectric tests of the Instagram post screen, reached by tapping row 2 of the main list. Setup
 * stores a user id and session id first, so every post fetch is expected to carry them as a
 * cookie. The tests check the JSON path derived from the typed link, which media links go to the
 * download manager, the saved file name, the cleared field, and the toasts for empty or
 * non-Instagram links.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.MainActivity;
import com.dornetec.freedownloader.util.SharePrefs;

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
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InstagramPostFragmentTest {
    private MockWebServer instagram;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        instagram = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stored before the screen opens. The fetch's Cookie header is expected as ds_user_id=42;
        // sessionid=s1, in that order.
        SharePrefs.getInstance(activity).putString(SharePrefs.USERID, "42");
        SharePrefs.getInstance(activity).putString(SharePrefs.SESSIONID, "s1");
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 2);
    }

    @After
    public void tearDown() throws Exception {
        instagram.shutdown();
    }

    /**
     * Looks the fragment up on each call and sets the text before clicking, since the click reads
     * the field.
     */
    private void download(String link) {
        InstagramPostFragment screen = RemoteSite.fragment(activity, InstagramPostFragment.class);
        ((EditText) screen.requireView().findViewById(R.id.et_text)).setText(link);
        screen.requireView().findViewById(R.id.cardViewDownload).performClick();
    }

    @Test
    public void carouselPostDownloadsEachPhotoAndVideo() throws Exception {
        // A two-child carousel: a photo with two display_resources, where the last (big.jpg) is
        // expected, then a video whose video_url is used. Downloads are queued in child order.
        instagram.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"edge_sidecar_to_children\":"
                + "{\"edges\":[{\"node\":{\"is_video\":false,\"display_resources\":[{\"src\":\"https://cdn.example/s.jpg\"},"
                + "{\"src\":\"https://cdn.example/p/big.jpg?x=1\"}]}},"
                + "{\"node\":{\"is_video\":true,\"video_url\":\"https://cdn.example/v/clip.mp4\"}}]}}}}"));
        download("https://www.instagram.com/p/ABC123/?igsh=xyz");

        RecordedRequest request = instagram.takeRequest(10, TimeUnit.SECONDS);
        // The link's own query is dropped and __a=1 appended, so /p/ABC123/?igsh=xyz becomes
        // /p/ABC123/?__a=1.
        assertEquals("/p/ABC123/?__a=1", request.getPath());
        assertEquals("ds_user_id=42; sessionid=s1", request.getHeader("Cookie"));
        // The fetch is asynchronous, so the test polls until both downloads are queued.
        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 2);
        assertEquals(Uri.parse("https://cdn.example/p/big.jpg?x=1"), RemoteSite.download(activity, 0).getUri());
        assertEquals(Uri.parse("https://cdn.example/v/clip.mp4"), RemoteSite.download(activity, 1).getUri());
    }

    @Test
    public void videoPostDownloadsVideoUnderItsFileName() throws Exception {
        instagram.enqueue(new MockResponse().setBody("{\"graphql\":{\"shortcode_media\":{\"is_video\":true,"
                + "\"video_url\":\"https://cdn.example/v/t50/reel_n.mp4?efg=1\"}}}"));
        download("https://www.instagram.com/p/ABC123/?igsh=xyz");

        RemoteSite.waitFor(() -> RemoteSite.downloads(activity) == 1);
        assertEquals(Uri.parse("https://cdn.example/v/t50/reel_n.mp4?efg=1"), RemoteSite.download(activity, 0).getUri());
        // The file name is the last path segment without the query: .../reel_n.mp4?efg=1 is saved
        // as StatusSaver/Instagram/reel_n.mp4.
        assertEquals("StatusSaver/Instagram/reel_n.mp4", RemoteSite.savedAs(activity, 0));
        EditText field = RemoteSite.fragment(activity, InstagramPostFragment.class).requireView().findViewById(R.id.et_text);
        // The link field is expected to be emptied once the download is queued.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emptyFieldAndOtherHostAreRefused() throws Exception {
        download("");
        // Empty text gives the enter_url toast, while a link on another host gives
        // enter_valid_url.
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());

        // www.facebook.com is served by the test server too, so a request sent there would be seen.
        download("https://www.facebook.com/p/ABC123/");
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Waits one second and gets null when no request arrived, proving the refused link was not
        // fetched.
        assertNull(instagram.takeRequest(1, TimeUnit.SECONDS));
    }
}
