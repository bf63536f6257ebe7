package it.sysaza.jcrename;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the tests. */
public class Fixture {

    /** The storage root that FileDialog lists first. */
    public static File root() {
        return Environment.getExternalStoragePublicDirectory(null);
    }

    /** Writes a file (or makes a folder, for a name ending in "/") under root(). */
    public static File make(String path) throws IOException {
        File f = new File(root(), path);
        f.getParentFile().mkdirs();
        if (path.endsWith("/")) {
            f.mkdirs();
        } else {
            f.createNewFile();
        }
        return f;
    }

    /** Starts FileDialog as SplashScreen does, with storage granted and the EULA accepted or not. */
    public static FileDialog start(boolean eulaAccepted) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREF_EULA_ACCETTATA", eulaAccepted).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileDialog fd = Robolectric.buildActivity(FileDialog.class).setup().get();
        idle();
        return fd;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the latest dialog. */
    public static void press(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Taps the list row of the entry with this name. */
    public static void tap(FileDialog fd, String name) {
        fd.fileListView.performItemClick(null, position(name), 0);
        idle();
    }

    public static int position(String name) {
        for (int i = 0; i < FileDialog.entries.size(); i++) {
            if (FileDialog.entries.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
