/*
 * Tests the full-screen viewer against two real files written before each test. a.jpg and b.mp4 go
 * into the Instagram folder and are passed with position 1, so the video is shown first. One test
 * deletes the shown file twice. The first delete removes b.mp4 and its page and keeps the activity
 * open; the second removes a.jpg and finishes the activity. The other test checks that share sends
 * the shown file through a chooser as a readable content Uri. It also checks that the WhatsApp
 * share targets that package, or shows a toast when no app can take it, and that the play mark
 * opens the video.
 */
package com.dornetec.freedownloader.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullViewActivityTest {
    private File jpg;
    private File mp4;
    private FullViewActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // Clearing first removes files an earlier test left in the static folder, so each test
        // starts with exactly these two.
        RemoteSite.clear(Utils.RootDirectoryInstaShow);
        Utils.RootDirectoryInstaShow.mkdirs();
        // The two files get different bytes so assertSends can tell which one a content Uri reads.
        jpg = Files.write(new File(Utils.RootDirectoryInstaShow, "a.jpg").toPath(), new byte[]{1, 2}).toFile();
        mp4 = Files.write(new File(Utils.RootDirectoryInstaShow, "b.mp4").toPath(), new byte[]{3}).toFile();
        // On a device the Downloads folder lies in external storage, the FileProvider's root; Robolectric
        // keeps them apart, so the root is put where Downloads is.
        ShadowEnvironment.setExternalStorageDirectory(
                Utils.RootDirectoryInstaShow.getParentFile().getParentFile().getParentFile().toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullViewActivity.class)
                .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(jpg, mp4))).putExtra("Position", 1);
        activity = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.vp_view);
    }

    @Test
    public void deleteRemovesFileAndPageAndClosesWhenNoneLeft() {
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.imDelete).performClick();
        assertFalse(mp4.exists());
        assertTrue(jpg.exists());
        // The page count falls from two to one: the deleted file's page is gone.
        assertEquals(1, pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.imDelete).performClick();
        assertFalse(jpg.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesAndPlaysTheShownFile() throws Exception {
        activity.findViewById(R.id.imShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent carries the
        // shown video.
        assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), mp4);

        // Moving to page 0 makes the image the shown file for the next share.
        pager.setCurrentItem(0);
        activity.findViewById(R.id.imWhatsappShare).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertSends(whatsApp, jpg);

        // With activity checking on, starting an intent that no installed app matches throws as it
        // would on a device, so the viewer runs its no-app path and shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.imWhatsappShare).performClick();
        assertEquals(activity.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
        // Checking is turned off again so the play tap below doesn't need an installed video
        // player.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        View play = null;
        // Only the video's page shows the play mark; the loop asserts that exactly one visible
        // mark exists among the laid-out pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View mark = pager.getChildAt(i).findViewById(R.id.im_vpPlay);
            if (mark.getVisibility() == View.VISIBLE) {
                assertEquals(null, play);
                play = mark;
            }
        }
        play.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The video is opened by its plain file path, not by a content Uri.
        assertEquals(Uri.parse(mp4.getPath()), view.getData());
        assertEquals("video/*", view.getType());
    }

    private void assertSends(Intent send, File file) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Left open: closing its descriptor needs java.io opened to Robolectric.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        // Reading through the app's own content resolver shows that the Uri resolves to exactly
        // the file's bytes.
        assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
    }
}
