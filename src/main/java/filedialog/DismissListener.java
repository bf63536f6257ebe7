package filedialog;

import android.content.DialogInterface;

import it.sysaza.jcrename.FileDialog;

/**
 * Event listener per frequenti operazioni DISMISS() dei vari dialog di sistema.
 */
public class DismissListener implements DialogInterface.OnClickListener {

    public final FileDialog fileDialog;

    public DismissListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog, and the activity keeps running.
        dialog.dismiss();
    }
}
