/*
 * Robolectric tests of FileDialog's start, browsing, selection and exit, driven only through
 * Fixture. start seeds the EULA flag and grants storage; press clicks a button of the latest
 * dialog and tap clicks a list row, each followed by idling the main looper. Results are read from
 * FileDialog's static fields currentPath, entries and selectedCount, from its views, and from the
 * finishing flag and started intents that the activity shadow records. The agreement comes first,
 * then the network check, whose message decides which buttons finish the activity.
 */
package it.sysaza.jcrename;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static it.sysaza.jcrename.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import filedialog.FileItem;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The file list: EULA, network check, browse, select and exit. */
@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {

    @Test
    public void eulaAgreeStoresTheFlagAndChecksTheNetwork() {
        // With the flag false, the agreement dialog comes first and its positive button is
        // labelled Agree.
        FileDialog fd = start(false);
        assertEquals("Agree", dialog().getButton(BUTTON_POSITIVE).getText().toString());
        // Agreeing stores the flag and goes straight to the network check, so the latest dialog
        // becomes the online offer message.
        press(BUTTON_POSITIVE);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(fd).getBoolean("PREF_EULA_ACCETTATA", false));
        assertEquals(fd.getString(R.string.msg_proApp), message(dialog()));

        // Clearing the recorded dialogs lets dialog() see only the second start, where the stored
        // flag skips the agreement.
        ShadowDialog.reset();
        start(true);
        assertEquals(fd.getString(R.string.msg_proApp), message(dialog()));
    }

    @Test
    public void eulaNotAgreeFinishes() {
        FileDialog fd = start(false);
        // Declining finishes the activity and leaves the flag false, so the agreement is offered
        // again on the next start.
        press(BUTTON_NEGATIVE);
        assertTrue(fd.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(fd).getBoolean("PREF_EULA_ACCETTATA", false));
    }

    @Test
    public void onlineTheNewDialogOffersTheStoreThePromoAndContinue() {
        FileDialog fd = start(true);
        // Online, negative only closes the offer and keeps the list open.
        press(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(fd.isFinishing());

        // checkNetwork shows the offer again after each press closes it; neutral opens the promo
        // page and keeps the activity.
        fd.checkNetwork();
        press(BUTTON_NEUTRAL);
        assertEquals("http://www.developer.example/promo", shadowOf(fd).getNextStartedActivity().getDataString());
        assertFalse(fd.isFinishing());

        fd.checkNetwork();
        // Positive opens the store page of the paid package and finishes, so it is tried last.
        press(BUTTON_POSITIVE);
        Intent store = shadowOf(fd).getNextStartedActivity();
        assertEquals("market://details?id=it.sysaza.jcrenamepro", store.getDataString());
        assertTrue(fd.isFinishing());
    }

    @Test
    public void offlineBothButtonsFinish() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active default network, the no-network message appears instead; both buttons
        // finish, and only positive starts a view intent.
        shadowOf(cm).setDefaultNetworkActive(false);
        FileDialog fd = start(true);
        assertEquals(fd.getString(R.string.msg_noNetwork), message(dialog()));
        press(BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(fd).getNextStartedActivity().getAction());
        assertTrue(fd.isFinishing());

        // A fresh activity is started because the first one is already finishing.
        fd = start(true);
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(fd).getNextStartedActivity());
        assertTrue(fd.isFinishing());
    }

    @Test
    public void browseIntoAFolderAndBackUpToTheSamePlace() throws Exception {
        // Thirty folders, d10 to d39, make the list long enough that returning to d35 tests
        // restoring the row, not only the folder.
        for (int i = 10; i < 40; i++) {
            make("d" + i + "/");
        }
        make("d35/inner.txt");
        make("top.txt");
        FileDialog fd = start(true);
        String root = FileDialog.currentPath;
        assertEquals(root, root().getPath() + "/");
        // Folders are listed before files: an existing Android folder first, then d10, and the
        // single file top.txt last.
        assertEquals("Android", FileDialog.entries.get(0).name);
        assertEquals("d10", FileDialog.entries.get(1).name);
        assertEquals("top.txt", FileDialog.entries.get(FileDialog.entries.size() - 1).name);

        // Saved before entering d35, to compare with the selection after going back up.
        int at = position("d35");
        tap(fd, "d35");
        // The child path is currentPath plus a slash and the name. From a root ending in a slash
        // it therefore holds a double slash, and the path label shows that same text.
        assertEquals(root + "/d35", FileDialog.currentPath);
        assertEquals(root + "/d35", ((TextView) fd.findViewById(R.id.path)).getText().toString());
        // Below a root, a ../ entry comes first and leads back up.
        assertEquals("../", FileDialog.entries.get(0).name);
        assertEquals("inner.txt", FileDialog.entries.get(1).name);

        tap(fd, "../");
        // Going up restores the exact root string and selects the row of the folder just left.
        assertEquals(root, FileDialog.currentPath);
        assertEquals(at, fd.fileListView.getSelectedItemPosition());
    }

    /**
     * Gives the resource id a drawable was created from, so icons can be compared by id.
     */
    public static int icon(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void anotherRootIsListedAndOpensWithTheSdIcons() throws Exception {
        FileDialog fd = start(true);
        // The path label's left drawable shows the kind of storage: the black storage icon on the
        // first root.
        assertEquals(R.drawable.baseline_storage_black_24, icon(fd.pathView.getCompoundDrawables()[0]));
        // A folder beside root() acts as a second root. Setting storageRoots and reloading lists
        // it first, named by its path with a trailing slash.
        File sd = new File(root().getParentFile(), "1A2B-3C4D");
        sd.mkdirs();
        new File(sd, "card.txt").createNewFile();
        String sdRoot = sd.getPath() + "/";
        fd.storageRoots = new String[]{FileDialog.currentPath, sdRoot};
        fd.loadDirectory(FileDialog.currentPath);
        assertEquals(sdRoot, FileDialog.entries.get(0).name);
        // The first child of the row's placeholder is an ImageView carrying the SD storage icon.
        FrameLayout box = fd.adapter.getView(0, null, fd.fileListView).findViewById(R.id.img_check_placeHolder);
        assertEquals(R.drawable.baseline_sd_storage_24, icon(((ImageView) box.getChildAt(0)).getDrawable()));

        // Opening the other root makes it currentPath and switches the label to the black SD icon.
        tap(fd, sdRoot);
        assertEquals(sdRoot, FileDialog.currentPath);
        assertEquals(R.drawable.baseline_sd_storage_black_24, icon(fd.pathView.getCompoundDrawables()[0]));
        assertEquals("card.txt", FileDialog.entries.get(position("card.txt")).name);
    }

    @Test
    public void anUnreadableFolderGivesAnAlert() throws Exception {
        // The folder is made so it is listed, then deleted before the tap. The alert names the
        // folder in brackets, and currentPath stays at the root.
        File gone = make("gone/");
        FileDialog fd = start(true);
        String root = FileDialog.currentPath;
        gone.delete();
        tap(fd, "gone");
        assertEquals("[gone] " + fd.getString(R.string.msg_cant_read_folder), message(dialog()));
        assertEquals(root, FileDialog.currentPath);
    }

    @Test
    public void storagePermissionIsAskedAndItsAnswerHandled() throws Exception {
        // Built without Fixture.start, so storage is not yet granted and setup requests write
        // access.
        FileDialog fd = Robolectric.buildActivity(FileDialog.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(fd).getLastRequestedPermission().requestedPermissions[0]);
        make("late.txt");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granting on request code 1 lists the folder again and picks up late.txt, which was made
        // after setup; denying shows the permission message.
        fd.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("late.txt", FileDialog.entries.get(position("late.txt")).name);

        fd.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(fd.getString(R.string.msg_storage_permission), message(dialog()));
    }

    @Test
    public void selectTogglesFilesAndEnablesRename() throws Exception {
        make("a.txt");
        make("b.txt");
        // The folder sub shows that select all skips folders.
        make("sub/");
        FileDialog fd = start(true);
        assertFalse(fd.renameButton.isEnabled());

        // A tap on a file selects it, fills newName from the rename settings and enables Rename; a
        // second tap undoes all three.
        tap(fd, "a.txt");
        FileItem a = FileDialog.entries.get(position("a.txt"));
        assertTrue(a.selected);
        assertEquals("Example01.txt", a.newName);
        assertTrue(fd.renameButton.isEnabled());
        tap(fd, "a.txt");
        assertFalse(a.selected);
        assertFalse(fd.renameButton.isEnabled());

        fd.findViewById(R.id.btn_selectAll).performClick();
        // Only the two files count; deselect all brings selectedCount back to zero and disables
        // Rename.
        assertEquals(2, FileDialog.selectedCount);
        assertFalse(FileDialog.entries.get(position("sub")).selected);
        assertTrue(fd.renameButton.isEnabled());

        fd.findViewById(R.id.btn_deselectAll).performClick();
        assertEquals(0, FileDialog.selectedCount);
        assertFalse(FileDialog.entries.get(position("b.txt")).selected);
        assertFalse(fd.renameButton.isEnabled());
    }

    @Test
    public void backAsksBeforeExiting() {
        FileDialog fd = start(true);
        // Back is consumed and asks for confirmation: negative keeps the activity, positive
        // finishes it.
        assertTrue(fd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(fd.getString(R.string.msg_confirmExit), message(dialog()));
        press(BUTTON_NEGATIVE);
        assertFalse(fd.isFinishing());
        fd.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(BUTTON_POSITIVE);
        assertTrue(fd.isFinishing());
    }
}
