/*
 * Checks the WhatsApp status screens, reached from home row 0 and its tabs, against files written
 * into the folder that Utils.whatsAppStatusPath() names. put writes a file whose content is its
 * own name and sets its modification time, so both order and copied bytes can be checked. open
 * builds the activity, selects a tab and lays the list out at 1080 by 1920 so that rows exist. The
 * tests cover image and video filtering with newest first, saving to
 * Utils.RootDirectoryWhatsappShow, pull to refresh, launching WhatsApp and the no-result text.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.MainActivity;
import com.dornetec.freedownloader.util.Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {
    /**
     * Computed from the application context when the test instance is created, before open builds
     * any activity.
     */
    private final File status = new File(new Utils(RuntimeEnvironment.getApplication()).whatsAppStatusPath());
    private MainActivity activity;
    private Fragment screen;

    /**
     * Runs mkdirs first because the folder may not exist yet; the modification time set below
     * drives the list's order.
     */
    private File put(String name, long modified) throws Exception {
        status.mkdirs();
        File file = Files.write(new File(status, name).toPath(), name.getBytes()).toFile();
        file.setLastModified(modified);
        return file;
    }

    /** Opens the home tile WhatsApp and the given tab; answers its list, laid out. */
    private RecyclerView open(int tab, Class<? extends Fragment> type) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RemoteSite.tapRow(activity.findViewById(R.id.recyclerView), 0);
        TabLayout tabs = RemoteSite.fragment(activity, AllFragmentTransaction.class).requireView().findViewById(R.id.tabs);
        tabs.getTabAt(tab).select();
        screen = RemoteSite.fragment(activity, type);
        return list();
    }

    private RecyclerView list() {
        RecyclerView list = screen.requireView().findViewById(R.id.rv_fileList);
        // A RecyclerView has no rows until it is measured and laid out, and without this step
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Works only for positions that are laid out; a row off screen gives a null holder here.
     */
    private View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list is laid out again after the refresh so that new rows can be read.
     */
    private RecyclerView pullToRefresh() throws Exception {
        RemoteSite.pullToRefresh(screen.requireView().findViewById(R.id.swiperefresh));
        return list();
    }

    @Test
    public void imagesTabListsImagesNewestFirstAndSavesOne() throws Exception {
        // The times 1,000,000 to 4,000,000 ms set the order; newest first puts b.png at position 0
        // and a.jpg at position 1.
        File older = put("a.jpg", 1_000_000);
        put("b.png", 2_000_000);
        put("c.mp4", 3_000_000);
        put("notes.txt", 4_000_000);
        RecyclerView list = open(0, WhatsAppImageFragment.class);
        // Only a.jpg and b.png count here: the .mp4 belongs to the videos tab and the .txt to
        // neither tab.
        assertEquals(2, list.getAdapter().getItemCount());
        // Image rows hide the play mark.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_play).getVisibility());

        // Clearing the save folder ensures the copy checked below comes from this click.
        RemoteSite.clear(Utils.RootDirectoryWhatsappShow);
        // Row 1 is a.jpg, the older image; its copy must match byte for byte, and b.png must not
        // be saved.
        row(list, 1).findViewById(R.id.tv_download).performClick();
        File copy = new File(Utils.RootDirectoryWhatsappShow, "a.jpg");
        assertArrayEquals(Files.readAllBytes(older.toPath()), Files.readAllBytes(copy.toPath()));
        assertFalse(new File(Utils.RootDirectoryWhatsappShow, "b.png").exists());
        assertEquals("Saved to " + Utils.RootDirectoryWhatsappShow.getPath(), ShadowToast.getTextOfLatestToast());

        // The saved screen lists the one copied file.
        activity.findViewById(R.id.download_click).performClick();
        RecyclerView saved = RemoteSite.fragment(activity, WhatsAppDownloadedFragment.class).requireView()
                .findViewById(R.id.rv_fileList);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void videosTabListsVideosWithPlayMarkAndRefreshes() throws Exception {
        put("a.jpg", 1_000_000);
        put("c.mp4", 2_000_000);
        RecyclerView list = open(1, WhatsAppVideoFragment.class);
        // Only c.mp4 is a video, so a.jpg is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_play).getVisibility());

        put("d.mp4", 3_000_000);
        // d.mp4 is written after the list was built and appears only after the refresh, giving 2.
        assertEquals(2, pullToRefresh().getAdapter().getItemCount());

        // Registers a launcher activity for package com.whatsapp, so the click below finds an app
        // to start.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"),
                launcher());
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void missingUnlistableOrEmptyFolderShowsNoResult() throws Exception {
        // This test never creates the status folder, so the first list is empty and shows the
        // no-result text.
        open(0, WhatsAppImageFragment.class);
        View noResult = screen.requireView().findViewById(R.id.tv_NoResult);
        assertEquals(View.VISIBLE, noResult.getVisibility());

        // A status path that exists but cannot be listed (here a plain file) lists nothing.
        status.getParentFile().mkdirs();
        // A plain file at the status path exists but lists nothing.
        status.createNewFile();
        assertEquals(0, pullToRefresh().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResult.getVisibility());
        // Deleted so that put can create the folder at that path.
        status.delete();

        // A folder holding only a .txt still shows no result, while one image hides the text.
        put("notes.txt", 1_000_000);
        assertEquals(0, pullToRefresh().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResult.getVisibility());
        put("a.jpg", 2_000_000);
        pullToRefresh();
        assertEquals(View.GONE, noResult.getVisibility());

        // No launcher is registered in this test, so the click raises the app_not_available toast.
        screen.requireView().findViewById(R.id.loginLinear).performClick();
        assertEquals(activity.getString(R.string.app_not_available), ShadowToast.getTextOfLatestToast());
    }

    private static android.content.pm.ResolveInfo launcher() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Main";
        return info;
    }
}
