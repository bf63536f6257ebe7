/*
 * Tests ParamActivity, opened through FileDialog's parameters button and built from the intent
 * that click started, along with the bounds of its MyNumberSpinner. Each setting is read back
 * first in the preview, which shows the new name of the selected file. It is then read in the
 * row's second text once FileDialog regains focus. Sorting is read from the order of
 * FileDialog.entries.
 */
package it.sysaza.jcrename;

import static it.sysaza.jcrename.Fixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ParamActivity's controls, the preview and the rows; MyNumberSpinner's bounds. */
@RunWith(RobolectricTestRunner.class)
public class ParamActivityTest {

    /**
     * Set by each test: fd by start, and param by open, which needs fd first.
     */
    public FileDialog fd;
    public ParamActivity param;

    /**
     * Each call builds a new ParamActivity from the latest started intent, so it reflects the
     * selection on fd at that moment.
     */
    public void open() {
        fd.findViewById(R.id.btn_param).performClick();
        param = Robolectric.buildActivity(ParamActivity.class, shadowOf(fd).getNextStartedActivity()).setup().get();
        idle();
    }

    public String preview() {
        return ((TextView) param.findViewById(R.id.tv_preview)).getText().toString();
    }

    public void click(int id) {
        param.findViewById(id).performClick();
    }

    public void type(int id, String text) {
        ((EditText) param.findViewById(id)).setText(text);
    }

    @Test
    public void everyChangeShowsInThePreviewAndTheRows() throws Exception {
        make("holiday.txt").setLastModified(1000000);
        make("other.txt").setLastModified(2000000);
        fd = start(true);
        open();
        // With nothing selected, the preview shows the no-selection message. After select all and
        // deselecting other.txt, reopening previews holiday.txt as Example with counter 01.
        assertEquals(param.getString(R.string.msg_no_file_sel), preview());
        fd.findViewById(R.id.btn_selectAll).performClick();
        tap(fd, "other.txt");
        open();
        assertEquals("Example01.txt", preview());

        type(R.id.et_replaceWith, "Trip");
        assertEquals("Trip01.txt", preview());
        // Clicking cb_replaceWith switches the fixed name off, so holiday comes back as the stem.
        click(R.id.cb_replaceWith);
        assertEquals("holiday01.txt", preview());
        click(R.id.cb_findAndReplace);
        type(R.id.et_findText, "day");
        type(R.id.et_replaceText, "-sea");
        assertEquals("holi-sea01.txt", preview());
        // Trace: cutting two from the left of holi-sea gives li-sea, and one from the right gives
        // li-se. The texts then wrap it as <li-se>, and 01 stays before the extension.
        click(R.id.cb_leftCrop);
        param.leftCropSpinner.plusButton.performClick();
        param.leftCropSpinner.plusButton.performClick();
        click(R.id.cb_rightCrop);
        param.rightCropSpinner.plusButton.performClick();
        assertEquals("li-se01.txt", preview());
        click(R.id.cb_insertBefore);
        type(R.id.et_insertBefore, "<");
        click(R.id.cb_insertAfter);
        type(R.id.et_insertAfter, ">");
        assertEquals("<li-se>01.txt", preview());

        ((Spinner) param.findViewById(R.id.spinner_number)).setSelection(1);
        idle();
        // Numbering mode 1 puts the number before the name: start 7, with the padding raised to
        // three digits, gives 007. The raised increment would only show on a second file.
        param.startAtSpinner.valueField.setText("7");
        param.incrementSpinner.plusButton.performClick();
        param.zeroFillSpinner.plusButton.performClick();
        assertEquals("007<li-se>.txt", preview());
        ((Spinner) param.findViewById(R.id.spinner_number)).setSelection(0);
        idle();
        // Mode 0 drops the number and disables the start field.
        assertFalse(param.startAtSpinner.valueField.isEnabled());
        assertEquals("<li-se>.txt", preview());

        // Regaining focus makes FileDialog refresh its rows with the new names.
        fd.onWindowFocusChanged(true);
        int row = position("holiday.txt");
        TextView second = fd.adapter.getView(row, null, fd.fileListView).findViewById(R.id.fdrowtext_2);
        assertEquals("<li-se>.txt", second.getText().toString());
    }

    @Test
    public void sortingReordersTheList() throws Exception {
        // Dates order the files b, a, c, and the sizes are 0 for a, 9 for b and 5 for c, so name
        // order and size order differ.
        make("b.txt").setLastModified(1000000);
        make("a.txt").setLastModified(2000000);
        make("c.txt").setLastModified(3000000);
        java.nio.file.Files.write(new java.io.File(root(), "b.txt").toPath(), new byte[9]);
        java.nio.file.Files.write(new java.io.File(root(), "c.txt").toPath(), new byte[5]);
        fd = start(true);
        open();
        Spinner sort = param.findViewById(R.id.spinner_sort);
        sort.setSelection(0);
        idle();
        assertTrue(position("a.txt") < position("b.txt") && position("b.txt") < position("c.txt"));
        // Order 2 sorts by size ascending: a at 0, c at 5, b at 9.
        sort.setSelection(2);
        idle();
        assertTrue(position("a.txt") < position("c.txt") && position("c.txt") < position("b.txt"));
    }

    @Test
    public void numberSpinnerStaysWithinItsBounds() {
        fd = start(true);
        open();
        MyNumberSpinner digits = param.zeroFillSpinner;
        // Zero fill starts at 2, and minus stays at 2. The text x reads as 2. Minus from 70 gives
        // 10, and plus from 11 stays 11, so 11 is the top.
        digits.minusButton.performClick();
        assertEquals("2", digits.valueField.getText().toString());
        digits.valueField.setText("x");
        assertEquals(2, digits.getValue());
        digits.valueField.setText("70");
        digits.minusButton.performClick();
        assertEquals("10", digits.valueField.getText().toString());
        digits.valueField.setText("11");
        digits.plusButton.performClick();
        assertEquals("11", digits.valueField.getText().toString());
    }
}
