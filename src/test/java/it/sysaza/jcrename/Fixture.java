package it.sysaza.jcrename;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the tests. */
public class Fixture {

    /** The storage root that FileDialog lists first. */
    public static File root() {
        String files = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0].getPath();
        return new File(files.substring(0, files.indexOf("Android/data")));
    }
}
