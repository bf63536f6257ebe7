package filedialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import it.sysaza.jcrename.FileDialog;

/**
 * Gestisce l'evento click del button di accettazione dell'EULA.
 */
public class EulaAcceptListener implements DialogInterface.OnClickListener {

    public final FileDialog fileDialog;

    public EulaAcceptListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indico che l'EULA è stata accettata
        SharedPreferences.Editor ed = FileDialog.preferences.edit();
        // commit() writes synchronously, so the acceptance is stored before checkNetwork runs.
        ed.putBoolean("PREF_EULA_ACCETTATA", true);
        ed.commit();
        dialog.dismiss();
        fileDialog.checkNetwork();
    }
}
