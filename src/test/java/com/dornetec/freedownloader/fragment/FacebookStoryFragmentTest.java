/*
 * Robolectric tests of the Facebook story tab. They cover login through FacebookLoginActivity, the
 * GraphQL fetch of users that have stories, one user's stories and their downloads, logout, and a
 * failed fetch. Login state sits in SharePrefs under isFbLogin, fbKey and fbCookies. The fragment
 * is expected to read these to decide whether to fetch, so tests write them before opening the tab
 * or before handing back a login result. Responses are enqueued before the action that sends the
 * matching request, because MockWebServer answers requests in enqueue order.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.FacebookLoginActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FacebookStoryFragmentTest {
    /**
     * Two story buckets: b1 owned by Me and b2 owned by Ann. The list should show both, and row 1
     * maps to bucket b2.
     */
    private static final String USERS = "{\"data\":{\"me\":{\"unified_stories_buckets\":{\"edges\":["
            + "{\"node\":{\"id\":\"b1\",\"owner\":{\"name\":\"Me\",\"profile_picture\":{\"uri\":\"https://pic.example/1\"}}}},"
            + "{\"node\":{\"id\":\"b2\",\"owner\":{\"name\":\"Ann\",\"profile_picture\":{\"uri\":\"https://pic.example/2\"}}}}]}}}}";
    private MockWebServer facebook;
    private MainActivity activity;
    private SharePrefs prefs;

    @Before
    public void setUp() throws Exception {
        facebook = RemoteSite.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = SharePrefs.getInstance(activity);
    }

    @After
    public void tearDown() throws Exception {
        facebook.shutdown();
    }

    /**
     * Row 1 of the main list opens the Facebook screens and tab 1 selects stories. The fragment is
     * looked up only after the tab is selected.
     */
    private FacebookStoryFragment openStories() {
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 1);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        return RemoteSite.fragment(activity, FacebookStoryFragment.class);
    }

    /**
     * Writes the three values the tab treats as a login without running the login activity. It
     * must run before openStories when a test wants the user fetch on opening.
     */
    private void logIn() {
        prefs.putBoolean("isFbLogin", true);
        prefs.putString("fbKey", "K");
        prefs.putString("fbCookies", "c_user=7");
    }

    /**
     * The request body is form-encoded, so prefixing a dummy URL lets HttpUrl decode its fields
     * through queryParameter.
     */
    private static HttpUrl form(RecordedRequest request) {
        return HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
    }

    @Test
    public void loginListsUsersThenOneUsersStoriesAndDownloadsThem() throws Exception {
        FacebookStoryFragment screen = openStories();
        // Not logged in yet, so the row is expected to start FacebookLoginActivity for a result.
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookLoginActivity.class.getName(), started.intent.getComponent().getClassName());

        // The cookies are stored before the page-finished callback, so the login activity can pick
        // them up into fbCookies.
        CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=7");
        CookieManager.getInstance().setCookie("https://www.facebook.com", "xs=9");
        FacebookLoginActivity login = Robolectric.buildActivity(FacebookLoginActivity.class, started.intent).setup().get();
        WebView web = login.findViewById(R.id.webView);
        // The page finish is simulated, then the HTMLOUT interface receives a form whose fb_dtsg
        // value TOKEN should become fbKey.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.facebook.com/");
        ((FacebookLoginActivity.HtmlOut) shadowOf(web).getJavascriptInterface("HTMLOUT"))
                .processHTML("<html><form><input name=\"fb_dtsg\" value=\"TOKEN\"></form></html>");
        // Finishing may be posted rather than immediate, so it is polled.
        RemoteSite.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs.getBoolean("isFbLogin"));
        assertEquals("TOKEN", prefs.getString("fbKey"));
        assertTrue(prefs.getString("fbCookies").contains("c_user=7"));

        // Enqueued before the result is delivered, because delivering it is expected to trigger
        // the users fetch.
        facebook.enqueue(new MockResponse().setBody(USERS));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        RecordedRequest users = facebook.takeRequest(10, TimeUnit.SECONDS);
        // Users are fetched by POST to /api/graphql/, carrying the stored cookies in a header and
        // doc_id and fb_dtsg in the form body.
        assertEquals("/api/graphql/", users.getPath());
        assertTrue(users.getHeader("cookie").contains("c_user=7"));
        HttpUrl sent = form(users);
        assertEquals("2893638314007950", sent.queryParameter("doc_id"));
        assertEquals("TOKEN", sent.queryParameter("fb_dtsg"));
        RecyclerView userList = screen.requireView().findViewById(R.id.RVUserList);
        RemoteSite.waitFor(() -> userList.getAdapter().getItemCount() == 2);

        // No response is queued for row 0, and the next request read below names bucket b2. This
        // shows that tapping the Me row only toasts and sends nothing.
        RemoteSite.tapRow(userList, 0);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());
        // Story s1 has both an image and a playable_url, while s2 has only an image. The downloads
        // below expect the video for s1 and the image for s2.
        facebook.enqueue(new MockResponse().setBody("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":["
                + "{\"node\":{\"id\":\"s1\",\"attachments\":[{\"media\":{\"image\":{\"uri\":\"https://pic.example/s1.jpg\"},"
                + "\"playable_url\":\"https://video.example/s1.mp4\"}}]}},"
                + "{\"node\":{\"id\":\"s2\",\"attachments\":[{\"media\":{\"image\":{\"uri\":\"https://pic.example/s2.jpg\"}}}]}}]}}}}"));
        RemoteSite.tapRow(userList, 1);
        sent = form(facebook.takeRequest(10, TimeUnit.SECONDS));
        assertEquals("2558148157622405", sent.queryParameter("doc_id"));
        assertEquals("TOKEN", sent.queryParameter("fb_dtsg"));
        assertTrue(sent.queryParameter("variables").contains("\"bucketID\":\"b2\""));

        RecyclerView stories = screen.requireView().findViewById(R.id.RVStories);
        RemoteSite.waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 2);
        // Tapping a row lays the list out, so the view holders used on the next lines exist.
        RemoteSite.tapRow(stories, 0);
        stories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        stories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_download).performClick();
        // Download indexes follow click order: s1's video first, then s2's image.
        assertEquals(Uri.parse("https://video.example/s1.mp4"), RemoteSite.download(activity, 0).getUri());
        assertTrue(RemoteSite.download(activity, 0).getDestination().getPath()
                .matches(".*/Download/+StatusSaver/Facebook/facebook_\\d+\\.mp4"));
        assertEquals(Uri.parse("https://pic.example/s2.jpg"), RemoteSite.download(activity, 1).getUri());
    }

    @Test
    public void logoutClearsTheLoginAndHidesTheListsUntilTheNextLogin() throws Exception {
        // Already logged in, so opening the tab fetches users at once and uses the USERS response.
        logIn();
        facebook.enqueue(new MockResponse().setBody(USERS));
        FacebookStoryFragment screen = openStories();
        RecyclerView userList = screen.requireView().findViewById(R.id.RVUserList);
        RemoteSite.waitFor(() -> userList.getAdapter().getItemCount() == 2);

        screen.requireView().findViewById(R.id.loginLinear).performClick();
        // While logged in, the row asks to log out in a dialog instead of starting the login
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains work posted by the confirm button before state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs.getBoolean("isFbLogin"));
        assertEquals("", prefs.getString("fbKey"));
        assertEquals("", prefs.getString("fbCookies"));
        assertEquals(View.GONE, userList.getVisibility());
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.RVStories).getVisibility());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.tvLogin).getVisibility());

        // Now logged out, so the same row starts the login activity again.
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The login is written straight to prefs and the result carries no data, so only the
        // stored values drive the refetch.
        logIn();
        // Two responses: users for the result, then an empty story list for the row tap. The three
        // requests in total are the first users fetch, this users fetch and the story fetch.
        facebook.enqueue(new MockResponse().setBody(USERS));
        facebook.enqueue(new MockResponse().setBody("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[]}}}}"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        RemoteSite.waitFor(() -> userList.getVisibility() == View.VISIBLE);
        RemoteSite.tapRow(userList, 1);
        View bar = screen.requireView().findViewById(R.id.pr_loading_bar);
        // Waits for both the third request and the hidden loading bar. RVStories must then be
        // visible even with zero stories.
        RemoteSite.waitFor(() -> facebook.getRequestCount() == 3 && bar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.RVStories).getVisibility());
    }

    @Test
    public void errorAnswerHidesLoadingBarAndChangesNothing() throws Exception {
        logIn();
        // A 500 answer with an empty JSON object. The bar still hides, the list stays empty and
        // the stored login is left as written.
        facebook.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        FacebookStoryFragment screen = openStories();
        View bar = screen.requireView().findViewById(R.id.pr_loading_bar);
        RemoteSite.waitFor(() -> bar.getVisibility() == View.GONE);
        RecyclerView userList = screen.requireView().findViewById(R.id.RVUserList);
        assertEquals(0, userList.getAdapter().getItemCount());
        assertTrue(prefs.getBoolean("isFbLogin"));
        assertEquals("K", prefs.getString("fbKey"));
    }
}
