/*
 * Collects candidate storage root paths into a set and returns them as an array in no fixed order.
 * If EMULATED_STORAGE_TARGET is set, it uses that path, with the numeric user folder appended when
 * found. Otherwise it derives roots from the app's external files directories on API 23 and later,
 * or from EXTERNAL_STORAGE or a list of known paths on older releases. Entries from
 * SECONDARY_STORAGE are then added. The set removes exact duplicates only, so "/x" and "/x/" both
 * stay.
 */
package storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StorageUtils {

    /**
     * Environment variables are read once, when the class is initialized; each is null when the
     * variable is not set.
     */
    public static final String externalStorageEnv = System.getenv("EXTERNAL_STORAGE");
    public static final String secondaryStorageEnv = System.getenv("SECONDARY_STORAGE");
    public static final String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
    @SuppressLint("SdCardPath")
    public static final String[] knownSdCardPaths = { "/storage/sdcard0", "/storage/sdcard1",
            "/storage/extsdcard", "/storage/sdcard0/external_sdcard",
            "/mnt/extsdcard", "/mnt/sdcard/external_sd", "/mnt/sdcard/ext_sd",
            "/mnt/external_sd", "/mnt/media_rw/sdcard1", "/removable/microsd",
            "/mnt/emmc", "/storage/external_SD", "/storage/ext_sd",
            "/storage/removable/sdcard1", "/data/sdext", "/data/sdext2", "/data/sdext3",
            "/data/sdext4", "/sdcard1", "/sdcard2", "/storage/microsd" };

    public static String[] getStorageDirectories(Context context) {

        Set<String> rv = new HashSet<String>();

        // Su Android 4.2 o successivi va preso il valore "<EMULATED_STORAGE_TARGET>/#" dove # è userId
        if (!TextUtils.isEmpty(emulatedStorageTarget)) {
            String emuUserId="";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String external = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] splitted = external.split(File.separator);
                // The last path segment of the primary external directory, for example "0" from
                // "/storage/emulated/0", is taken as the user id only if it is all digits.
                String last = splitted[splitted.length - 1];
                if (!TextUtils.isEmpty(last) && TextUtils.isDigitsOnly(last)) {
                    // è un numero
                    emuUserId = last;
                }
            }
            // Gives "<target>/0" in that example; with no numeric segment, the bare target is
            // used.
            if (TextUtils.isEmpty(emuUserId)) {
                rv.add(emulatedStorageTarget);
            } else {
                rv.add(emulatedStorageTarget + File.separator + emuUserId);
            }
        } else {
            final Set<String> rawExternalStorages = new HashSet<String>();
            // From API 23 the roots come from the app's own external files directories rather than
            // from environment variables.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getExternalFilesDirs() richiede API 19
                File[] files=null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    files=context.getExternalFilesDirs(null);
                } else {
                    files= new File[] { context.getExternalFilesDir(null) };
                }
                for (File file : files) {
                    // The array can hold null for storage that is not currently available; such
                    // entries are skipped.
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        // Keeps the text before "Android/data", slash included:
                        // "/storage/emulated/0/Android/data/pkg/files" gives
                        // "/storage/emulated/0/".
                        int idx = path.indexOf("Android/data");
                        rawExternalStorages.add(path.substring(0, idx));
                    }
                }
            } else {
                if (TextUtils.isEmpty(externalStorageEnv)) {
                    // Controllo alcune directory possibili
                    List<String> result = new ArrayList<String>();
                    // With no EXTERNAL_STORAGE, only the known paths that exist on this device are
                    // added.
                    for (String scd : knownSdCardPaths) {
                        if (new File(scd).exists()) {
                            result.add(scd);
                        }
                    }
                    rawExternalStorages.addAll(result);
                } else {
                    rawExternalStorages.add(externalStorageEnv);
                }
            }
            // Inserisco il percorso di memoria esterna
            rv.addAll(rawExternalStorages);
        }

        String rawEnvSecondaryStoragesStr = secondaryStorageEnv;
        String[] rawEnvSecondaryStorages;
        if (!TextUtils.isEmpty(rawEnvSecondaryStoragesStr)) {
            // SECONDARY_STORAGE may list several roots joined by the path separator, ":" on
            // Android; each becomes its own entry.
            rawEnvSecondaryStorages = rawEnvSecondaryStoragesStr.split(File.pathSeparator);
        } else {
            rawEnvSecondaryStorages = new String[0];
        }
        Collections.addAll(rv, rawEnvSecondaryStorages);
        // The result has one element per distinct path string; it can be empty if no source yields
        // a path.
        return rv.toArray(new String[rv.size()]);
    }

}
