/*
 * Checks the naming and ordering rules without the screens. RenameCalculator reads the static
 * RenameSettings and the static FileDialog.entries and writes each item's newName.
 * FileItemComparator orders items by RenameSettings.sortOrder, and StorageUtils gives the storage
 * roots. The settings are static, so defaults resets the switches and counter before each test.
 */
package it.sysaza.jcrename;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import filedialog.FileItem;
import filedialog.FileItemComparator;
import filedialog.RenameCalculator;
import filedialog.RenameSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.StorageUtils;

/** The rules behind the screens: new names, list order and storage roots. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Before
    public void defaults() {
        RenameSettings.useFixedName = false;
        RenameSettings.replaceEnabled = false;
        RenameSettings.trimStartEnabled = false;
        RenameSettings.trimEndEnabled = false;
        RenameSettings.prefixEnabled = false;
        RenameSettings.suffixEnabled = false;
        RenameSettings.numberingMode = 0;
        RenameSettings.counter = 1;
        RenameSettings.counterStep = 1;
        RenameSettings.counterDigits = 2;
    }

    /** Computes the new names of the files, all selected but those named "-". */
    public static List<String> newNames(String... names) {
        // Replaces the static list that RenameCalculator reads and writes.
        FileDialog.entries = new ArrayList<>();
        for (String name : names) {
            FileItem item = new FileItem(name, 0, 0);
            // An entry named - stays unselected, to show what happens to a file left out.
            item.selected = !name.equals("-");
            FileDialog.entries.add(item);
        }
        new RenameCalculator().computeNewNames();
        List<String> out = new ArrayList<>();
        for (FileItem item : FileDialog.entries) {
            out.add(item.newName);
        }
        return out;
    }

    @Test
    public void fixedNameOrOriginalKeepsTheExtension() {
        // With nothing enabled, names stay as they are. Only the text after the last dot is the
        // extension, so fixed name x gives x.gz, and a name with no dot gets none.
        assertEquals(Arrays.asList("a.tar.gz", "README"), newNames("a.tar.gz", "README"));
        RenameSettings.useFixedName = true;
        RenameSettings.fixedName = "x";
        assertEquals(Arrays.asList("x.gz", "x"), newNames("a.tar.gz", "README"));
    }

    @Test
    public void stepsRunInOrderReplaceCutsThenTexts() {
        RenameSettings.replaceEnabled = true;
        RenameSettings.replaceFrom = "ab";
        RenameSettings.replaceTo = "XY";
        RenameSettings.trimStartEnabled = true;
        RenameSettings.trimStartCount = 1;
        RenameSettings.trimEndEnabled = true;
        RenameSettings.trimEndCount = 1;
        RenameSettings.prefixEnabled = true;
        RenameSettings.prefix = "[";
        RenameSettings.suffixEnabled = true;
        RenameSettings.suffix = "]";
        // Trace: replacing every ab in abcabab with XY gives XYcXYXY. Cutting one from the start
        // gives YcXYXY, cutting one from the end gives YcXYX, and the two texts wrap it as
        // [YcXYX].
        assertEquals(Arrays.asList("[YcXYX].txt"), newNames("abcabab.txt"));
        RenameSettings.replaceFrom = "";
        // An empty find text replaces nothing: ab stays, and the two cuts leave an empty stem.
        assertEquals(Arrays.asList("[].txt"), newNames("ab.txt"));
    }

    @Test
    public void cutsLongerThanTheNameLeaveItEmpty() {
        RenameSettings.trimStartEnabled = true;
        RenameSettings.trimStartCount = 9;
        // A cut longer than the stem empties it and keeps the extension.
        assertEquals(Arrays.asList(".jpg"), newNames("abc.jpg"));
        RenameSettings.trimStartEnabled = false;
        RenameSettings.trimEndEnabled = true;
        RenameSettings.trimEndCount = 9;
        assertEquals(Arrays.asList(".jpg"), newNames("abc.jpg"));
    }

    @Test
    public void counterCountsOnlySelectedFilesWithStepAndPadding() {
        RenameSettings.numberingMode = 1;
        RenameSettings.counter = 8;
        RenameSettings.counterStep = 5;
        RenameSettings.counterDigits = 3;
        // Trace: counter 8 with step 5 and three digits gives 008 for a. The unselected entry
        // keeps -, and its skip leaves the counter at 13 for b.
        assertEquals(Arrays.asList("008a.txt", "-", "013b.txt"), newNames("a.txt", "-", "b.txt"));
        RenameSettings.numberingMode = 2;
        RenameSettings.counter = 1234;
        // Mode 2 appends the number after the stem; 1234 is longer than three digits and is kept
        // whole.
        assertEquals(Arrays.asList("a1234.txt"), newNames("a.txt"));
    }

    public static List<String> sorted(int order, FileItem... items) {
        RenameSettings.sortOrder = order;
        List<FileItem> list = new ArrayList<>(Arrays.asList(items));
        Collections.sort(list, new FileItemComparator());
        List<String> out = new ArrayList<>();
        for (FileItem item : list) {
            out.add(item.name);
        }
        return out;
    }

    @Test
    public void foldersKeepTheirOrderAheadOfFilesSortedByNameDateOrSize() {
        // Folders z and a stay in input order ahead of the files. Order 0 sorts files by name,
        // order 1 by the third argument ascending (10, 20, 30), and order 2 by the second argument
        // ascending (1, 2, 3).
        FileItem[] items = {new FileItem("z"), new FileItem("a"), new FileItem("c.txt", 1, 30),
                new FileItem("b.txt", 3, 10), new FileItem("A.txt", 2, 20)};
        assertEquals(Arrays.asList("z", "a", "A.txt", "b.txt", "c.txt"), sorted(0, items));
        assertEquals(Arrays.asList("z", "a", "b.txt", "A.txt", "c.txt"), sorted(1, items));
        assertEquals(Arrays.asList("z", "a", "c.txt", "A.txt", "b.txt"), sorted(2, items));
        // With c.txt given before z, the folder z still comes first.
        assertEquals(Arrays.asList("z", "c.txt"), sorted(0, new FileItem("c.txt", 1, 30), new FileItem("z")));
    }

    @Test
    public void theStorageRootIsTakenFromTheExternalFilesFolder() {
        // In this environment there is one root: the public external folder with a trailing slash.
        assertArrayEquals(new String[]{Environment.getExternalStoragePublicDirectory(null).getPath() + "/"},
                StorageUtils.getStorageDirectories(RuntimeEnvironment.getApplication()));
    }
}
