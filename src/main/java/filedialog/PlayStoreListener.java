/*
 * Dialog click handler that sends the user to the store and ends the screen. It ignores which
 * button fired, dismisses the dialog first, calls openPlayStore, and only then finishes the same
 * FileDialog.
 */
package filedialog;

import android.content.DialogInterface;

import it.sysaza.jcrename.FileDialog;

/**
 * Dismisses the dialog, calls FileDialog.openPlayStore, then finishes the activity.
 */
public class PlayStoreListener implements DialogInterface.OnClickListener {

    public final FileDialog fileDialog;

    public PlayStoreListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileDialog.openPlayStore(fileDialog);
        fileDialog.finish();
    }
}
