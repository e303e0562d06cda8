/*
 * Robolectric test of the downloads screen. It seeds the Instagram, Twitter and Facebook download
 * folders with empty files, then switches MainActivity to the downloads tab. It checks that
 * choosing a row in the DownloadsFragment source list shows that folder's files, that
 * pull-to-refresh rereads the folder, and that tapping a file row or its play mark starts the
 * expected activity. The three folders are cleared first, so files left on disk by earlier runs
 * cannot change the counts.
 */
package com.dornetec.freedownloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.R;
import com.dornetec.freedownloader.RemoteSite;
import com.dornetec.freedownloader.activity.FullViewActivity;
import com.dornetec.freedownloader.activity.MainActivity;
import com.dornetec.freedownloader.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {
    /**
     * Set inside the test before files() is used, because files() looks fragments up in this
     * activity.
     */
    private MainActivity activity;

    /**
     * Creates any missing parent folders, then an empty file. The result of createNewFile is
     * ignored, so an existing file of that name is simply returned.
     */
    private static File put(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    /**
     * Finds the rv_fileList of the shown fragment of the given type; requireView throws if that
     * fragment has no view yet.
     */
    private RecyclerView files(Class<? extends Fragment> type) {
        return RemoteSite.fragment(activity, type).requireView().findViewById(R.id.rv_fileList);
    }

    @Test
    public void switchingSourceListsItsFilesAndTapOpensFullView() throws Exception {
        RemoteSite.clear(Utils.RootDirectoryInstaShow);
        RemoteSite.clear(Utils.RootDirectoryTwitterShow);
        RemoteSite.clear(Utils.RootDirectoryFacebookShow);
        File a = put(Utils.RootDirectoryInstaShow, "a.jpg");
        File b = put(Utils.RootDirectoryInstaShow, "b.mp4");
        put(Utils.RootDirectoryTwitterShow, "t.jpg");
        // Created but left empty, so the Facebook list is expected to show zero rows for an
        // existing folder.
        Utils.RootDirectoryFacebookShow.mkdirs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The source list read below exists only after this switch to the downloads tab.
        activity.findViewById(R.id.download_click).performClick();
        RecyclerView sources = RemoteSite.fragment(activity, DownloadsFragment.class).requireView()
                .findViewById(R.id.recyclerView);
        // The WhatsApp list is expected to be present before any source row is tapped.
        assertNotNull(RemoteSite.fragment(activity, WhatsAppDownloadedFragment.class));

        // Source rows map to 1 Facebook, 5 Twitter and 2 Instagram, as the asserts after each tap
        // show.
        RemoteSite.tapRow(sources, 1);
        assertEquals(0, files(FacebookDownloadedFragment.class).getAdapter().getItemCount());
        RemoteSite.tapRow(sources, 5);
        assertEquals(1, files(TwitterDownloadedFragment.class).getAdapter().getItemCount());
        // Added after the Twitter list was built, so the count moves from 1 to 2 only through the
        // refresh.
        put(Utils.RootDirectoryTwitterShow, "u.jpg");
        RemoteSite.pullToRefresh(RemoteSite.fragment(activity, TwitterDownloadedFragment.class).requireView()
                .findViewById(R.id.swiperefresh));
        assertEquals(2, files(TwitterDownloadedFragment.class).getAdapter().getItemCount());

        RemoteSite.tapRow(sources, 2);
        RecyclerView instagram = files(InstagramDownloadedFragment.class);
        assertEquals(2, instagram.getAdapter().getItemCount());
        RemoteSite.tapRow(instagram, 1); // lays the list out; a file row listens on its rl_main
        instagram.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_main).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<File> list = (List<File>) intent.getSerializableExtra("ImageDataFile");
        // Compared as sets, so the order of files in the extra is not checked; only the Position
        // extra pins the tapped row.
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(list));
        assertEquals(1, intent.getIntExtra("Position", -1));

        // The play mark of the video row opens it in a player through the app's FileProvider.
        for (int i = 0; i < 2; i++) {
            View play = instagram.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_play);
            // Only a row whose play mark is visible is clicked; the video b.mp4 should have one,
            // the image row should not.
            if (play.getVisibility() == View.VISIBLE) {
                play.performClick();
            }
        }
        // The full-view intent was already taken above, so this next started intent is the
        // player's.
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("content", player.getData().getScheme());
        assertEquals("video/*", player.getType());
    }
}
