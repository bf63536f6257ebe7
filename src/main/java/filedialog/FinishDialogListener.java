/*
 * Click handler that dismisses the clicked dialog and then calls finish() on the held FileDialog,
 * so the button ends that screen as well as closing the dialog.
 */
package filedialog;

import android.content.DialogInterface;

import it.sysaza.jcrename.FileDialog;

/**
 * Chiude il dialog e termina l'activity.
 */
public class FinishDialogListener implements DialogInterface.OnClickListener {

    public final FileDialog fileDialog;

    public FinishDialogListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fileDialog.finish();
    }
}
