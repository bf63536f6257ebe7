/*
 * Single click handler for the progress dialog's button. While the rename runs, a click only sets
 * cancelRequested, which the background loop checks before each file. Once finished is set, a
 * click dismisses the dialog and shows an interstitial ad if ads are enabled and one is loaded and
 * ready.
 */
package filedialog;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.InterstitialAdManager;

import it.sysaza.jcrename.SplashScreen;

public class ProgressCancelListener implements View.OnClickListener {

    public final RenameProgressDialog progressDialog;

    public ProgressCancelListener(RenameProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View view) {
        // Se ho già terminato allora chiudi il dialog, altrimenti gestisci una richiesta di cancellazione.
        if (progressDialog.finished == false) {
            // cancellazione richiesta
            progressDialog.cancelRequested = true;
        } else {
            // Dismiss
            progressDialog.dismiss();


            // The ad is shown only when ads are enabled and a loaded ad reports ready; otherwise
            // closing the dialog does nothing more.
            if (SplashScreen.adsAvailable == true) {
                // Mostra l'interstitial se è pronto...
                InterstitialAdManager adManager = SplashScreen.interstitialAd.adManager;
                boolean adLoaded=false;
                try {
                    if (adManager.loadedAd != null) {
                        adLoaded = adManager.loadedAd.isReady();
                    }
                } catch (RemoteException exc) {
                    // A RemoteException from the readiness check is logged, and adLoaded stays
                    // false, so no ad is shown.
                    AdsLog.warn("#008 Must be called on the main UI thread.", exc);
                }
                if (adLoaded==true) {
                    SplashScreen.interstitialAd.show();
                }
            }
        }
    }
}
