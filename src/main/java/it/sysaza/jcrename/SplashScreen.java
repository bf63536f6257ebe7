package it.sysaza.jcrename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.Client;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.SettingServiceCreator;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.va;

/**
 * Opens FileDialog exactly once, whichever comes first: the interstitial loads, loading fails, or
 * 14 seconds pass.
 */
public class SplashScreen extends AppCompatActivity {

	public static Context appContext;
	// AdMob objects
	public static AdRequest.Builder adRequestBuilder;
	public static InterstitialAd interstitialAd;	
	public static boolean adsAvailable;		//variabile per bloccare adv

	// events handlers
	public final Handler handler = new Handler();
	/**
	 * Three paths can start FileDialog; this flag lets only the first one through.
	 */
	public boolean launched = false;
	public final Runnable launchTimeout = new Runnable() {
		@Override
		public void run() {
			handler.removeCallbacks(launchTimeout);
			if(!launched) {
				launched = true;
				startActivity(new Intent(appContext, FileDialog.class));
			}
		}
	};

	// create this activity
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// carica il layout e ottiene i riferimenti a tutti i controlli
		setContentView(R.layout.activity_splash_screen);
		getSupportActionBar().hide();

		// inserisce l'interstitial
		appContext = this;
		int initSupported = 1;
		adsAvailable = true;

		// initialize the Mobile Ads SDK
		MobileAdsSettingManager settingManager;
		// The shared instance is created lazily under the lock. Setup below runs only while
		// settingManager.settingService is still null, so a second onCreate skips it.
		synchronized (MobileAdsSettingManager.lock) {
			if (MobileAdsSettingManager.instance == null) {
				MobileAdsSettingManager.instance = new MobileAdsSettingManager();
			}
			settingManager = MobileAdsSettingManager.instance;
		}
		synchronized (MobileAdsSettingManager.lock) {
			if (settingManager.settingService == null) {
				try {
					pa.i6(this, "ca-app-pub-0000000000000000~0000000000");
					settingManager.settingService = new SettingServiceCreator(Client.instance.factory, this).create(this, false);
					settingManager.settingService.E0(new va());
					settingManager.settingService.U0();
					InitializationListener initListener = new InitializationListener(settingManager, this);
					settingManager.settingService.P1("ca-app-pub-0000000000000000~0000000000", new ObjectWrapper<>(initListener));
					Flags.initialize(this);
					if (!Client.instance.flagReader.read(Flags.y2)) {
						if (!Client.instance.flagReader.read(Flags.z2)) {
							initSupported = 0;
						}
					} else {
						initSupported = 0;
					}
					// initSupported stays 1 only when the first flag is false and the second is
					// true.
					if (initSupported == 0) {
						AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
					}
				} catch (RemoteException e) {
					AdsLog.error("MobileAdsSettingManager initialization failed", e);
				}
			}
		}
		adRequestBuilder = new AdRequest.Builder();

		// Create the interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new AdListener() {
			// requests a new ad
			@Override
			public void onAdClosed() {  //TODO bypassare?
				interstitialAd.loadAd(new AdRequest.Builder().build() );
			}

			@Override
			public void onAdLeftApplication() {
			}

			// blocks further ads
			@Override
			public void onAdOpened() {
				// Once cleared, adsAvailable stays false for the rest of the process, because only
				// onCreate sets it back to true.
				adsAvailable = false;
			}

			// no ad: go straight to the file dialog
			@Override
			public void onAdFailedToLoad( int errorCode ) {
				handler.removeCallbacks(launchTimeout);
				if(!launched) {
					launched = true;
					startActivity(new Intent(appContext, FileDialog.class));
				}
			}

			// opens the file dialog and shows the interstitial over it
			@Override
			public void onAdLoaded() {
				handler.removeCallbacks(launchTimeout);
				if(!launched) {
					launched = true;
					// FileDialog is started before the interstitial is shown, so the ad appears
					// over it.
					appContext.startActivity(new Intent(appContext, FileDialog.class));
					interstitialAd.show();
				}
			}
		});
		interstitialAd.loadAd(adRequestBuilder.build());		//load interstitialAd
	}

	// start the launch timeout
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This is the fallback if no ad callback arrives: 14000 ms is 14 seconds.
		handler.postDelayed(launchTimeout,14000);	//go on after 14 seconds
	}
}
