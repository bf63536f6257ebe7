/*
 * Starts the app from its launcher intent, found through the package manager instead of by naming
 * a class, and runs fifteen seconds of main-looper time so any delayed start fires. Exactly one
 * activity, FileDialog, must have been started, and FileDialog built from that intent must list
 * holiday.jpg as its last row.
 */
package it.sysaza.jcrename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import filedialog.FileItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher entry opens SplashScreen, which opens FileDialog once, listing files. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensFileDialogOnceWithTheFilesListed() throws Exception {
        // The only file under root, so it sorts after every folder.
        Fixture.make("holiday.jpg");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("it.sysaza.jcrename");
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // idleFor moves the paused looper clock forward and runs every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FileDialog.class.getName(), next.getComponent().getClassName());
        // A second, empty pull shows FileDialog was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());

        FileDialog dialog = Robolectric.buildActivity(FileDialog.class, next).setup().get();
        ListView list = dialog.findViewById(R.id.filesList);
        assertEquals("holiday.jpg", ((FileItem) list.getAdapter().getItem(list.getCount() - 1)).name);
    }
}
