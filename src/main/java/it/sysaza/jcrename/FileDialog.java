/*
 * Main screen of a batch file renamer. It lists one directory at a time, lets the user select
 * files, and passes the selection to a rename step. Most of its state is kept in public static
 * fields (current path, entry list, selection count, preferences, context, calculator), so helper
 * classes such as the item click listener and the parameter screen can read and change it
 * directly. onCreate resets the rename settings, asks for storage permission and loads the first
 * storage root, then shows either the licence dialog or the network check. loadDirectory rebuilds
 * the entry list and its adapter, and onWindowFocusChanged reloads the list when needsReload has
 * been set. A single shared handler receives every button click and selects or deselects files,
 * opens other screens, or starts the rename.
 */
package it.sysaza.jcrename;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import storage.StorageUtils;
import filedialog.DismissListener;
import filedialog.EulaAcceptListener;
import filedialog.FileDialogItemClickListener;
import filedialog.FileItem;
import filedialog.FileItemComparator;
import filedialog.FileListAdapter;
import filedialog.FileNameComparator;
import filedialog.FinishDialogListener;
import filedialog.PlayStoreListener;
import filedialog.PromoLinkListener;
import filedialog.RenameCalculator;
import filedialog.RenameProgressDialog;
import filedialog.RenameSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FileDialog extends AppCompatActivity {

    /**
     * Starts as "/". loadDirectory compares the length of the next path against it to decide
     * whether to restore the scroll position, and resets it to "/" when a directory cannot be
     * listed.
     */
    public static String currentPath = "/";
    public ListView fileListView;
    public static SharedPreferences preferences;
    /**
     * It is cleared after the loads in onCreate and the permission callback. When it is true as
     * the window regains focus, the list is reloaded and the selection is reset.
     */
    public static boolean needsReload;                 // flag per aggiornare la lista file
    public Button renameButton;
    public static RenameCalculator renameCalculator;
    public TextView pathView;
    /**
     * Rows currently shown: other storage roots, an optional "../" row, then the directories and
     * files of currentPath. Each item carries its own selected flag and computed newName.
     * loadDirectory replaces the whole list.
     */
    public static ArrayList<FileItem> entries;
    public static ContentResolver contentResolver;
    /**
     * Number of selected file rows. Every directory load sets it back to 0, and "select all"
     * recounts it. The rename button is enabled only while it is non-zero.
     */
    public static int selectedCount;
    /**
     * The activity itself, stored statically so static methods and helper classes can reach
     * resources and build dialogs.
     */
    public static Context appContext;

    public static ButtonClickHandler clickHandler;


    public ArrayAdapter<FileItem> adapter;
    /**
     * Volumes returned by StorageUtils. The first one is the starting directory, and the others
     * are listed as shortcut rows while the user browses outside them.
     */
    public String[] storageRoots;
    /**
     * Parent of the directory shown, or null at a storage root. loadDirectory also uses it as the
     * key for the saved scroll position.
     */
    public String parentPath;
    public Intent paramIntent;
    /**
     * First visible row per directory path. loadDirectory only reads it, using parentPath as the
     * key.
     */
    public HashMap<String, Integer> scrollPositions = new HashMap<String, Integer>();


    /**
     * Tries the market: scheme first, so an installed store app opens the listing. If no activity
     * can handle that scheme, ActivityNotFoundException is thrown and the https page for the same
     * listing is opened instead.
     */
    public static void openPlayStore(FileDialog fd) {
        try {
            fd.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=it.sysaza.jcrenamepro")));
        } catch (ActivityNotFoundException anfe) {
            fd.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=it.sysaza.jcrenamepro")));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_dialog);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);

        fileListView = (ListView) findViewById(R.id.filesList);
        fileListView.setOnItemClickListener(new FileDialogItemClickListener(this));

        pathView = (TextView) findViewById(R.id.path);
        appContext = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        contentResolver = getContentResolver();

        // Locks the orientation to whatever it is at creation, so later rotation does not change
        // the layout. Any other orientation value leaves it unlocked.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // These settings are static and outlive the activity, so each creation resets them to the
        // same defaults: the fixed name from resources, a counter starting at 1 with step 1 and 2
        // digits, and replace, trim, prefix and suffix all off.
        RenameSettings.numberingMode = 2;
        RenameSettings.sortOrder = 1;
        RenameSettings.useFixedName = true;
        RenameSettings.fixedName = appContext.getResources().getString(R.string.msg_example);
        RenameSettings.replaceEnabled = false;
        RenameSettings.replaceFrom = "";
        RenameSettings.replaceTo = "";
        RenameSettings.trimStartEnabled = false;
        RenameSettings.trimStartCount = 0;
        RenameSettings.trimEndEnabled = false;
        RenameSettings.trimEndCount = 0;
        RenameSettings.prefixEnabled = false;
        RenameSettings.prefix = "";
        RenameSettings.suffixEnabled = false;
        RenameSettings.suffix = "";
        RenameSettings.counter = 1;
        RenameSettings.counterStep = 1;
        RenameSettings.counterDigits = 2;


        pathView = (TextView) findViewById(R.id.path);

        // A single handler serves all five buttons and dispatches on the view id.
        clickHandler = new ButtonClickHandler();

        Button selectAllButton = (Button) findViewById(R.id.btn_selectAll);
        selectAllButton.setOnClickListener(clickHandler);
        Button deselectAllButton = (Button) findViewById(R.id.btn_deselectAll);
        deselectAllButton.setOnClickListener(clickHandler);
        Button infoButton = (Button) findViewById(R.id.btn_info);
        infoButton.setOnClickListener(clickHandler);
        Button paramButton = (Button) findViewById(R.id.btn_param);
        paramButton.setOnClickListener(clickHandler);

        renameButton = (Button) findViewById(R.id.btn_rename);
        renameButton.setOnClickListener(clickHandler);
        // Stays disabled until at least one file is selected.
        renameButton.setEnabled(false);

        // Runtime permission exists only from API 23 (SDK_INT > 22). Request code 1 is the one
        // matched in onRequestPermissionsResult. Until the permission is granted, the listing
        // below may return null and fall back to "/".
        if (Build.VERSION.SDK_INT > 22) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        // Requires getStorageDirectories to return at least one entry, because index 0 is read
        // directly.
        storageRoots = StorageUtils.getStorageDirectories(appContext);
        currentPath = storageRoots[0];
        loadDirectory(currentPath);

        needsReload = false;

        // Built after the first load. Select all and deselect all call it to refresh the new
        // names.
        renameCalculator = new RenameCalculator();

        // The licence dialog appears until the preference flag is true. It cannot be cancelled, so
        // the user must press agree (EulaAcceptListener) or not agree (FinishDialogListener). The
        // network check runs directly here only when the licence was already accepted.
        if (!preferences.getBoolean("PREF_EULA_ACCETTATA", false)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(appContext);
            alert.setTitle("EULA");

            WebView wv = new WebView(appContext);
            wv.loadUrl("file:///android_asset/eula_en_it.html");
            wv.setBackgroundColor(Color.WHITE);
            wv.getSettings().setDefaultTextEncodingName("utf-8");
            alert.setView(wv);
            alert.setCancelable(false);
            DialogInterface.OnClickListener eulaListener = new EulaAcceptListener(this);
            alert.setPositiveButton(R.string.but_AGREE, eulaListener);
            DialogInterface.OnClickListener eulaNoAcceptListener = new FinishDialogListener(this);
            alert.setNegativeButton(R.string.but_NOT_AGREE, eulaNoAcceptListener);
            alert.create().show();
        } else
            checkNetwork();
        // Built once and reused on every click of the parameter button.
        paramIntent = new Intent(appContext, ParamActivity.class);
    }


    /**
     * Back asks for confirmation instead of closing. Returning true consumes the event, so the
     * default back handling does not run. Yes calls finish, and No just lets the dialog close. All
     * other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_EXIT);
            builder.setMessage(getString(R.string.msg_confirmExit));
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.btn_YES), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface d, final int i) {
                    finish();
                }
            });

            builder.setNegativeButton(getString(R.string.btn_NO), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface d, final int i) {
                }
            });

            builder.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Handles only request code 1. An empty grantResults (request cancelled) counts as a denial.
     * When the permission is granted, the startup load is repeated so the list shows the
     * now-readable storage. When it is denied, only an information dialog appears and the current
     * list stays as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // permission was granted
                    // Load the directory files
                    storageRoots = StorageUtils.getStorageDirectories(appContext);
                    currentPath = storageRoots[0];
                    loadDirectory(currentPath);

                    needsReload = false;
                    adapter.notifyDataSetChanged();
                } else {
                    final AlertDialog.Builder pbuilder = new AlertDialog.Builder(this);
                    pbuilder.setIcon(R.drawable.ic_launcher);
                    pbuilder.setTitle(R.string.title_PERMISSION);
                    pbuilder.setMessage(R.string.msg_storage_permission);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface d, final int i) {
                        }
                    };
                    pbuilder.setPositiveButton("OK", okListener);
                    pbuilder.show();
                }
            }

        }
    }


    /**
     * Looks for any network in the CONNECTED state. If there is none, or there is no connectivity
     * service, a non-cancellable dialog offers the store page or close, and both choices end the
     * activity. Otherwise a non-cancellable dialog offers three choices: the store, a promo link,
     * or continue.
     */
    public final void checkNetwork() {
        boolean networkOK = false;
        ConnectivityManager conMan = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo[] netInfo = conMan.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++)
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        networkOK = true;
                        break;
                    }
            }
        }

        if (!networkOK) {
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(appContext);
            builder2.setTitle(R.string.WARNING);
            builder2.setMessage(getString(R.string.msg_noNetwork));
            builder2.setCancelable(false);
            builder2.setPositiveButton(getString(R.string.btn_googlePlay), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface d, final int i) {
                    openPlayStore(FileDialog.this);
                    finish();
                }
            });

            builder2.setNegativeButton(getString(R.string.btn_close), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface d, final int i) {
                    finish();
                }
            });
            builder2.show();
        } else {
            //-- attivato DIALOG solo per avviso nuove app --//
            final AlertDialog.Builder builder3 = new AlertDialog.Builder(appContext);
            builder3.setTitle(R.string.title_NEW);
            builder3.setMessage(R.string.msg_proApp);
            builder3.setCancelable(false);
            DialogInterface.OnClickListener appAcceptListener = new PlayStoreListener(this);
            builder3.setPositiveButton(R.string.btn_googlePlay, appAcceptListener);
            DialogInterface.OnClickListener promoLinkListener = new PromoLinkListener(this);
            builder3.setNeutralButton(R.string.btn_appsSel, promoLinkListener);
            DialogInterface.OnClickListener appRifiutaListener = new DismissListener(this);
            builder3.setNegativeButton(R.string.btn_continue, appRifiutaListener);
            builder3.create().show();
        }

    }


    /**
     * preserveScroll is true when the new path is shorter than the current one, which means going
     * up. For example, moving from /storage/emulated/0/DCIM (24 chars) to /storage/emulated/0 (19
     * chars) gives 19 < 24, so it is true.
     */
    public final void loadDirectory(String path) {
        boolean preserveScroll = false;

        if (path.length() < currentPath.length()) {
            preserveScroll = true;
        }

        // Read before parentPath is overwritten below. When going up from a child, the previous
        // parentPath is the directory now being entered, so the index saved for it is the one
        // restored.
        Integer firstVisibleindex = scrollPositions.get(parentPath);
        currentPath = path;
        entries = new ArrayList<FileItem>();
        // A fresh list drops every earlier selection, so the count starts again from zero.
        selectedCount = 0;

        File dir = new File(currentPath);
        File[] dirs = dir.listFiles();

        // listFiles returns null when the path is not a listable directory, and the code then
        // falls back to "/". If "/" also fails, nothing below runs and the list view keeps its
        // previous adapter.
        if (dirs == null) {
            currentPath = "/";
            dir = new File(currentPath);
            dirs = dir.listFiles();
        }

        if (dirs != null) {
            // aggiungo i roots esterni alla lista dei direttori
            for (String strPathRoot : storageRoots) {
                if (currentPath.startsWith(strPathRoot))
                    continue;
                entries.add(new FileItem(strPathRoot));
            }


            // crea il direttore parent (se e' possibile) e lo memorizza
            parentPath = null;

            // Only an exact match with a root counts. In that case there is no "../" row and
            // parentPath stays null, so the user cannot climb above a volume root.
            boolean atRoot = false;
            for (String strPathRoot : storageRoots) {
                if (currentPath.equals(strPathRoot))
                    atRoot = true;
            }

            if (!atRoot) {
                entries.add(new FileItem("../"));
                parentPath = dir.getParent();
            }

            pathView.setText(currentPath);

            // Paths containing a volume id of the form xxxx-xxxx followed by a slash or the end get
            // the SD card icon. /storage/1a2b-3c4d/DCIM matches after lower-casing.
            if (currentPath.toLowerCase().matches("/.*[\\da-f]{4}[-][\\da-f]{4}(/.*)?")) {
                // SD card
                pathView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_sd_storage_black_24, 0, 0, 0);
            } else {
                // emulated storage
                pathView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_storage_black_24, 0, 0, 0);
            }

            // Directories and files are collected separately. Unreadable and hidden entries are
            // skipped, and a file is also skipped unless it is writable. Directory items keep only
            // the name, while file items also keep the size and the modification time.
            ArrayList<FileItem> dirList = new ArrayList<FileItem>();
            ArrayList<FileItem> fileList = new ArrayList<FileItem>();

            for (File entry : dirs) {
                // controlla che il path sia leggibile
                if (entry.canRead()) {
                    // controllo che l'elemento non sia nascosto
                    if (entry.isHidden())
                        continue;
                    if (entry.isDirectory())
                        dirList.add(new FileItem(entry.getName()));
                    else {
                        if (entry.canWrite())
                            fileList.add(new FileItem(entry.getName(), entry.length(), entry.lastModified()));
                    }
                }
            }

            // Directories are sorted by name first. Then the whole list, including root and "../"
            // rows, is sorted again by FileItemComparator, so the final order depends on that
            // comparator.
            Collections.sort(dirList, new FileNameComparator(this));
            entries.addAll(dirList);
            entries.addAll(fileList);

            Collections.sort(entries, new FileItemComparator());

            // A new adapter is created for every load and bound to the new entries list, so
            // notifyDataSetChanged calls made elsewhere act on the current list.
            adapter = new FileListAdapter(this, this, R.layout.file_dialog_row_2, entries);
            adapter.notifyDataSetChanged();
            fileListView.setAdapter(adapter);
        }

        // try to restore the saved "scroll" position (file list) if we have come back to it
        if (firstVisibleindex != null)
            if (preserveScroll) {
                // Scrolls so that the saved row is the first one visible. This happens only when
                // going up and only when an index was saved for that directory.
                fileListView.setSelection(firstVisibleindex);
            }
    }


    /**
     * Shows in the parameter screen the newName of the first selected entry whose newName is not
     * null. For example, if the entries are a directory, an unselected file, and a selected file
     * with newName X, the preview shows X. If no entry qualifies, the "no file selected" message
     * is shown. The text is written only when ParamActivity.previewText is set.
     */
    public static void updateParamDisplay() {
        String testoPrevParam = appContext.getResources().getString(R.string.msg_no_file_sel);

        if (entries.size() != 0) {

            for (int ii = 0; ii != entries.size(); ii++) {
                FileItem fie = entries.get(ii);
                if (fie.selected) {

                    if (fie.newName != null) {
                        testoPrevParam = (fie.newName);
                        break;
                    }
                }
            }
        }

        if (ParamActivity.previewText != null) {
            ParamActivity.previewText.setText(testoPrevParam);
        }
    }

    /**
     * When focus returns, for example after the parameter screen or a dialog closes, the list is
     * reloaded if it was flagged, which resets the selection and disables rename. The adapter is
     * refreshed every time focus returns, so changes to selected and newName made elsewhere are
     * redrawn.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus == true) {
            if (needsReload) {
                selectedCount = 0;
                renameButton.setEnabled(false);
                loadDirectory(currentPath);
                needsReload = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    ////////////////////// I N T E R N A L  C L A S S E S /////////////////////

    // Gestisce il click sui button della finestra principale
    public class ButtonClickHandler implements View.OnClickListener {

        /**
         * Created again on every info click.
         */
        public Intent infoIntent;


        @Override
        public void onClick(View view) {
            int id = view.getId();

            // Selects every entry whose isDirectory is false and counts them. Rename is enabled
            // only when at least one file was marked. New names are then recomputed so the
            // previews match the selection.
            if (id == R.id.btn_selectAll) {
                selectedCount = 0;

                for (int i = 0; i != entries.size(); i++) {    // aggiorna tutta la lista
                    FileItem element = entries.get(i);
                    if (element.isDirectory)
                        continue;
                    selectedCount++;
                    element.selected = true;
                    entries.set(i, element);
                }

                if (selectedCount != 0)
                    renameButton.setEnabled(true);

                renameCalculator.computeNewNames();

                adapter.notifyDataSetChanged();
            } else if (id == R.id.btn_deselectAll) {
                selectedCount = 0;
                renameButton.setEnabled(false);

                for (int i = 0; i != entries.size(); i++) {    // aggiorna tutta la lista
                    FileItem element = entries.get(i);
                    element.selected = false;
                    entries.set(i, element);
                }

                renameCalculator.computeNewNames();

                adapter.notifyDataSetChanged();
            } else if (id == R.id.btn_info) {

                infoIntent = new Intent(appContext, InfoActivity.class);
                startActivity(infoIntent);
            } else if (id == R.id.btn_param) {
                startActivity(paramIntent);
            } else if (id == R.id.btn_rename) {
                // finestra di warning
                final AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                builder.setTitle(R.string.WARNING);
                builder.setMessage(getString(R.string.msg_confirmRename));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.btn_continue), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface d, final int i) {
                        new RenameProgressDialog(appContext);
                    }
                });

                builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface d, final int i) {
                        d.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

}
