package filedialog;

import android.content.DialogInterface;

/**
 * Listener vuoto del bottone del progress dialog; il click è gestito da ProgressCancelListener.
 */
public class ProgressDismissListener implements DialogInterface.OnClickListener {

    public final RenameProgressDialog progressDialog;

    public ProgressDismissListener(RenameProgressDialog progressDialog) {
        this.progressDialog = progressDialog;

    }

    /**
     * Left empty because ProgressCancelListener replaces this button's click handler after show().
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
