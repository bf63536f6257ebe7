/*
 * Runs the whole rename from FileDialog: select all, Rename, confirm, then poll the
 * RenameProgressDialog until its finished flag is set and read its message. The work runs as an
 * AsyncTask, so result alternates short sleeps with main-looper idles.
 * cancelStopsBeforeTheNextFile instead captures the task in a list and runs it by hand. The checks
 * cover the media store delete and scan broadcast for an image, two kinds of name conflict that
 * rename nothing, a rename that fails on a vanished file, and cancel.
 */
package it.sysaza.jcrename;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static it.sysaza.jcrename.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import filedialog.RenameProgressDialog;
import filedialog.RenameSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The rename, its conflict checks, a failed rename and cancel. */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {

    /** Stands in for the device's media store: records each delete, which matches no row. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so it gathers deletes from every test that registers the provider; each entry is
         * the uri and the first argument.
         */
        public static final List<String> deleted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returning 0 reports that no row matched.
            deleted.add(uri + " " + args[0]);
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Puts back the default AsyncTask executor that cancelStopsBeforeTheNextFile replaces, so
        // later tests run their tasks again.
        ShadowPausedAsyncTask.reset();
    }

    /** Selects all the files, confirms Rename, and returns the progress dialog once it is shown. */
    public static RenameProgressDialog rename(FileDialog fd) {
        // New names are computed after this point, so a setting changed after start, as in
        // twoFilesGivenTheSameNameRenameNothing, still applies.
        fd.findViewById(R.id.btn_selectAll).performClick();
        fd.findViewById(R.id.btn_rename).performClick();
        // Confirming starts the rename and leaves the progress dialog as the latest dialog.
        press(BUTTON_POSITIVE);
        return (RenameProgressDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the rename to finish and returns its result text. */
    public static String result(RenameProgressDialog dialog) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, alternating sleep with looper idles so
        // the task's posted updates reach the dialog.
        for (int i = 0; i < 500 && !dialog.finished; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(dialog.finished);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static File file(String name, long modified) throws Exception {
        File f = make(name);
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void renamesTheSelectedFilesInListOrderAndUpdatesTheMediaStore() throws Exception {
        // Registers the provider under the media authority, so MediaStore URIs reach it.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        // b.jpg is older and takes 01, and a.txt takes 02; each keeps its own extension.
        file("b.jpg", 1000000);
        file("a.txt", 2000000);
        FileDialog fd = start(true);
        RenameProgressDialog dialog = rename(fd);
        assertEquals(fd.getString(R.string.msg_successfully), result(dialog));
        assertEquals("Close", dialog.getButton(BUTTON_POSITIVE).getText().toString());
        assertTrue(new File(root(), "Example01.jpg").exists());
        assertTrue(new File(root(), "Example02.txt").exists());
        assertFalse(new File(root(), "b.jpg").exists());

        String old = FileDialog.currentPath + "/b.jpg";
        // Only the image gets a delete, under the images URI, by its old path made of currentPath,
        // a slash and the name.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " " + old, MediaStoreStandIn.deleted.get(0));
        assertEquals(1, MediaStoreStandIn.deleted.size());
        // The first broadcast asks the media scanner to scan the new image file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(FileDialog.currentPath + "/Example01.jpg")), scan.getData());

        // After success the positive button closes the dialog; on focus the list shows the new
        // names and Rename is disabled again.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        fd.onWindowFocusChanged(true);
        assertEquals("Example02.txt", FileDialog.entries.get(position("Example02.txt")).name);
        assertFalse(fd.renameButton.isEnabled());
    }

    @Test
    public void aNewNameEqualToAnExistingNameRenamesNothing() throws Exception {
        file("a.txt", 1000000);
        file("b.txt", 2000000);
        file("Example02.txt", 3000000);
        FileDialog fd = start(true);
        fd.findViewById(R.id.btn_selectAll).performClick();
        // Example02.txt is left unselected, so a.txt and b.txt plan Example01 and Example02, and
        // the second matches an existing file. The check runs before any rename, so nothing moves
        // and no reload is flagged.
        tap(fd, "Example02.txt");
        fd.findViewById(R.id.btn_rename).performClick();
        press(BUTTON_POSITIVE);
        String result = result((RenameProgressDialog) ShadowDialog.getLatestDialog());
        assertEquals("Name conflict: no file was renamed.\nThe file name \"Example02.txt\" is equal to the new "
                + "name \"Example02.txt\".\nCorrect the parameters and retry.", result);
        assertTrue(new File(root(), "a.txt").exists());
        assertFalse(FileDialog.needsReload);
    }

    @Test
    public void twoFilesGivenTheSameNameRenameNothing() throws Exception {
        file("a.txt", 1000000);
        file("b.txt", 2000000);
        FileDialog fd = start(true);
        // With numbering off, both files plan Example.txt, a duplicate among the new names that is
        // caught the same way.
        RenameSettings.numberingMode = 0;
        String result = result(rename(fd));
        assertTrue(result, result.contains("\"Example.txt\" is equal to the new name \"Example.txt\""));
        assertTrue(new File(root(), "a.txt").exists());
        assertTrue(new File(root(), "b.txt").exists());
    }

    @Test
    public void aFailedRenameIsCountedAndNamed() throws Exception {
        file("a.txt", 1000000);
        File gone = file("b.txt", 2000000);
        FileDialog fd = start(true);
        // b.txt vanishes after listing. a.txt is still renamed, and the report counts one error
        // and names b.txt.
        gone.delete();
        String result = result(rename(fd));
        assertEquals("Renaming failed.\nThere were 1 errors.\nFile: b.txt\n", result);
        assertTrue(new File(root(), "Example01.txt").exists());
    }

    @Test
    public void cancelStopsBeforeTheNextFile() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // Queues the task instead of running it, so the positive button acts as cancel before any
        // file is handled. The dialog stays open until the queued task runs and reports the
        // cancel, and a.txt is left untouched.
        ShadowPausedAsyncTask.overrideExecutor((Executor) queued::add);
        file("a.txt", 1000000);
        FileDialog fd = start(true);
        RenameProgressDialog dialog = rename(fd);
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        queued.get(0).run();
        assertEquals(fd.getString(R.string.msg_Ren_cancel), result(dialog));
        assertTrue(new File(root(), "a.txt").exists());
    }
}
