/*
 * Builds MainActivity under Robolectric, runs the main-thread work still queued, and lays out the
 * home grid on a 1080x1920 area. It then prints the app name and each tile's label. It asserts
 * nothing; it only reports what the home screen lists.
 */
package com.dornetec.freedownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornetec.freedownloader.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches MainActivity under Robolectric and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified specs; the explicit layout that follows sizes the grid
        // so it creates its rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        System.out.println(activity.getString(R.string.app_name) + ": home screen");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  tile: " + ((TextView) grid.getChildAt(i).findViewById(R.id.textView)).getText());
        }
    }
}
