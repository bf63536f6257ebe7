/*
 * Opens InfoActivity as a user would, by clicking the info button of a started FileDialog and
 * building the activity from the intent that click started. It then checks the version texts and
 * that the help page loaded follows the locale.
 */
package it.sysaza.jcrename;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The info screen: the version from the package and the help page for the language. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    public InfoActivity open() {
        FileDialog fd = Fixture.start(true);
        fd.findViewById(R.id.btn_info).performClick();
        return Robolectric.buildActivity(InfoActivity.class, shadowOf(fd).getNextStartedActivity()).setup().get();
    }

    public String help(InfoActivity info) {
        return shadowOf((WebView) info.findViewById(R.id.wv_help)).getLastLoadedUrl();
    }

    @Test
    public void showsTheVersionAndTheEnglishHelp() {
        InfoActivity info = open();
        // Version code 1 and version name 1.0 of the test build fill the two fields.
        assertEquals("1", ((TextView) info.findViewById(R.id.info_num_ver)).getText().toString());
        assertEquals("1.0", ((TextView) info.findViewById(R.id.info_nome_ver)).getText().toString());
        assertEquals("file:///android_asset/help_en.html", help(info));
    }

    /**
     * The it qualifier switches the locale, so the Italian help asset is loaded instead of the
     * English one.
     */
    @Test
    @Config(qualifiers = "it")
    public void showsTheItalianHelpInItalian() {
        assertEquals("file:///android_asset/help_it.html", help(open()));
    }
}
