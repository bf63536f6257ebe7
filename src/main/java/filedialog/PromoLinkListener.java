/*
 * Click handler that dismisses the dialog, then starts an ACTION_VIEW intent for a fixed web
 * address from the held FileDialog, leaving the choice of app to the system.
 */
package filedialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import it.sysaza.jcrename.FileDialog;

public class PromoLinkListener implements DialogInterface.OnClickListener {

    public final FileDialog fileDialog;

    public PromoLinkListener(FileDialog fileDialog) {
        this.fileDialog = fileDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example/promo"));
        fileDialog.startActivity(i);
    }
}
