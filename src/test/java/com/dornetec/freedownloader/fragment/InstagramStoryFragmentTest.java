/*
 * Robolectric tests of the Instagram story tab, reached by row 2 of the main list and tab 1. They
 * cover login through LoginActivity, the reels tray listing users, one user's story fetch,
 * download of a story video, and logout followed by a new login. Login state lives in SharePrefs
 * under USERID, SESSIONID, CSRF and ISINSTALOGIN; the login switch and list visibility are
 * expected to follow it. Responses are enqueued before the action that sends each request, since
 * MockWebServer answers in enqueue order.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.LoginActivity;
import com.dornetec.freedownloader.activity.MainActivity;
import com.dornetec.freedownloader.util.SharePrefs;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class InstagramStoryFragmentTest {
    /**
     * Two tray users, pk 11 ann and pk 22 bob; tapping row 1 should request pk 22.
     */
    private static final String TRAY = "{\"tray\":[{\"user\":{\"pk\":11,\"username\":\"ann\"}},"
            + "{\"user\":{\"pk\":22,\"username\":\"bob\"}}]}";
    /**
     * One story item with a cover image and a video. The download is expected to use the video URL
     * and take its file name from it.
     */
    private static final String STORY = "{\"reel_feed\":{\"items\":[{\"media_type\":2,"
            + "\"image_versions2\":{\"candidates\":[{\"url\":\"https://cdn.example/s/cover.jpg\"}]},"
            + "\"video_versions\":[{\"url\":\"https://cdn.example/s/story_n.mp4?x=1\"}]}]}}";
    private MockWebServer instagram;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        instagram = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        instagram.shutdown();
    }

    /**
     * Row 2 opens the Instagram screens and tab 1 selects stories; the view is read after the tab
     * is selected.
     */
    private View openStories() {
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 2);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        return RemoteSite.fragment(activity, InstagramStoryFragment.class).requireView();
    }

    @Test
    public void loginShowsUsersAndDownloadsOneStoryVideo() throws Exception {
        View screen = openStories();
        // The switch mirrors the stored login and starts off because nothing is stored yet.
        SwitchCompat login = screen.findViewById(R.id.SwitchLogin);
        assertFalse(login.isChecked());
        screen.findViewById(R.id.RLLoginInstagram).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        // Cookies are stored after the login activity is built but before its page-finished
        // callback, which is expected to read them.
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        CookieManager.getInstance().setCookie("https://www.instagram.com", "csrftoken=c1");
        CookieManager.getInstance().setCookie("https://www.instagram.com", "ds_user_id=42");
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=s1");
        WebView web = loginScreen.findViewById(R.id.webView);
        // Finishing at the site root should save csrftoken, ds_user_id and sessionid into prefs
        // and finish with RESULT_OK. This is checked without polling, so it must happen
        // synchronously.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
        assertTrue(loginScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());
        SharePrefs prefs = SharePrefs.getInstance(activity);
        assertEquals("42", prefs.getString(SharePrefs.USERID));
        assertEquals("s1", prefs.getString(SharePrefs.SESSIONID));
        assertEquals("c1", prefs.getString(SharePrefs.CSRF));
        assertTrue(prefs.getBoolean(SharePrefs.ISINSTALOGIN));

        // The first response answers the tray fetch sent when the result arrives; the second
        // answers the story fetch sent by the row tap.
        instagram.enqueue(new MockResponse().setBody(TRAY));
        instagram.enqueue(new MockResponse().setBody(STORY));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The switch is expected to turn on as soon as the result is delivered.
        assertTrue(login.isChecked());
        RecordedRequest tray = instagram.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/v1/feed/reels_tray/", tray.getPath());
        assertEquals("ds_user_id=42; sessionid=s1", tray.getHeader("Cookie"));

        RecyclerView users = screen.findViewById(R.id.RVUserList);
        RemoteSite.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2);
        RemoteSite.tapRow(users, 1);
        // The story request embeds the tapped user's pk, 22, and an empty max_id.
        assertEquals("/api/v1/users/22/full_detail_info?max_id=", instagram.takeRequest(10, TimeUnit.SECONDS).getPath());

        RecyclerView stories = screen.findViewById(R.id.RVStories);
        RemoteSite.waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 1);
        // The list is measured and laid out at 1080 by 1920 so a holder for position 0 is bound
        // before its download button is clicked.
        stories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        stories.layout(0, 0, 1080, 1920);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        // Checked without polling, so the click must queue the download synchronously.
        assertEquals(1, RemoteSite.downloads(activity));
        assertEquals(Uri.parse("https://cdn.example/s/story_n.mp4?x=1"), RemoteSite.download(activity, 0).getUri());
        // The saved name is the last path segment minus its query: story_n.mp4?x=1 gives
        // story_n.mp4.
        assertEquals("StatusSaver/Instagram/story_n.mp4", RemoteSite.savedAs(activity, 0));
    }

    @Test
    public void logoutClearsStoredLoginAndHidesListsUntilTheNextLogin() throws Exception {
        // A stored login before opening makes the tab fetch the tray at once.
        SharePrefs prefs = SharePrefs.getInstance(activity);
        prefs.putString(SharePrefs.USERID, "42");
        prefs.putString(SharePrefs.SESSIONID, "s1");
        prefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
        instagram.enqueue(new MockResponse().setBody(TRAY));
        View screen = openStories();
        RecyclerView users = screen.findViewById(R.id.RVUserList);
        RemoteSite.waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 2);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.SwitchLogin)).isChecked());

        // While logged in, the row asks to confirm a logout rather than starting LoginActivity.
        screen.findViewById(R.id.RLLoginInstagram).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog may close after posted work, so the test polls before checking state.
        RemoteSite.waitFor(() -> !ask.isShowing());
        assertFalse(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("", prefs.getString(SharePrefs.USERID));
        assertEquals("", prefs.getString(SharePrefs.SESSIONID));
        assertFalse(((SwitchCompat) screen.findViewById(R.id.SwitchLogin)).isChecked());
        assertEquals(View.GONE, users.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.RVStories).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvLogin).getVisibility());

        screen.findViewById(R.id.RLLoginInstagram).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Only ISINSTALOGIN is set again; USERID and SESSIONID stay empty, and the test checks
        // only that the lists come back.
        prefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
        instagram.enqueue(new MockResponse().setBody(TRAY));
        instagram.enqueue(new MockResponse().setBody(STORY));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        RemoteSite.waitFor(() -> users.getVisibility() == View.VISIBLE);
        RemoteSite.tapRow(users, 0);
        RecyclerView stories = screen.findViewById(R.id.RVStories);
        // The STORY response answers the tap on row 0, after which RVStories must be visible.
        RemoteSite.waitFor(() -> stories.getAdapter() != null);
        assertEquals(View.VISIBLE, stories.getVisibility());
    }
}
