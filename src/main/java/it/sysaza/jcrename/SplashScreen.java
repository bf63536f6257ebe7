package it.sysaza.jcrename;

import a.b.h.a.s;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.i;
import c.b.b.a.e.a.c0;
import c.b.b.a.e.a.d0;
import c.b.b.a.e.a.ez1;
import c.b.b.a.e.a.k1;
import c.b.b.a.e.a.kz1;
import c.b.b.a.e.a.nz1;
import c.b.b.a.e.a.pa;
import c.b.b.a.e.a.va;
import c.b.b.a.e.a.z0;

/**
 * Opens FileDialog exactly once, whichever comes first: the interstitial loads, loading fails, or
 * 14 seconds pass.
 */
public class SplashScreen extends AppCompatActivity {

	public static Context appContext;
	// AdMob objects
	public static d_2.a_2 adRequestBuilder;
	public static i interstitialAd;	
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
		c0 settingManager;
		// The shared instance is created lazily under the c0.d lock. Setup below runs only while
		// settingManager.a is still null, so a second onCreate skips it.
		synchronized (c0.d) {
			if (c0.c == null) {
				c0.c = new c0();
			}
			settingManager = c0.c;
		}
		synchronized (c0.d) {
			if (settingManager.a == null) {
				try {
					if (false) {
						throw (RemoteException) null;
					}
					pa.i6(this, "ca-app-pub-0000000000000000~0000000000");
					ez1 clientFactory = nz1.i.b;
					settingManager.a = (c.b.b.a.e.a.c_2) new kz1(clientFactory, this).b(this, false);
					settingManager.a.E0(new va());
					settingManager.a.U0();
					c.b.b.a.e.a.c_2 manager = settingManager.a;
					d0 initListener = new d0(settingManager, this);
					manager.P1("ca-app-pub-0000000000000000~0000000000", new c.b.b.a.c.b_2<>(initListener));
					k1.a(this);
					z0<Boolean> firstFlag = k1.y2;
					if (!nz1.i.f.a(firstFlag).booleanValue()) {
						z0<Boolean> secondFlag = k1.z2;
						if (!nz1.i.f.a(secondFlag).booleanValue()) {
							initSupported = 0;
						}
					} else {
						initSupported = 0;
					}
					// initSupported stays 1 only when the first flag is false and the second is
					// true.
					if (initSupported == 0) {
						s.i2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
					}
				} catch (RemoteException e) {
					s.X1("MobileAdsSettingManager initialization failed", e);
				}
			}
		}
		adRequestBuilder = new d_2.a_2();

		// Create the interstitial
		interstitialAd = new i(this);
		interstitialAd.c("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.b(new b_2() {
			// requests a new ad
			@Override
			public void a() {  //TODO bypassare?
				interstitialAd.a(new d_2.a_2().a() );
			}

			@Override
			public void d() {
			}

			// blocks further ads
			@Override
			public void l() {
				// Once cleared, adsAvailable stays false for the rest of the process, because only
				// onCreate sets it back to true.
				adsAvailable = false;
			}

			// no ad: go straight to the file dialog
			@Override
			public void b( int errorCode ) {
				handler.removeCallbacks(launchTimeout);
				if(!launched) {
					launched = true;
					startActivity(new Intent(appContext, FileDialog.class));
				}
			}

			// opens the file dialog and shows the interstitial over it
			@Override
			public void e() {
				handler.removeCallbacks(launchTimeout);
				if(!launched) {
					launched = true;
					// FileDialog is started before the interstitial is shown, so the ad appears
					// over it.
					appContext.startActivity(new Intent(appContext, FileDialog.class));
					interstitialAd.e();
				}
			}
		});
		interstitialAd.a(adRequestBuilder.a());		//load interstitialAd
	}

	// start the launch timeout
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This is the fallback if no ad callback arrives: 14000 ms is 14 seconds.
		handler.postDelayed(launchTimeout,14000);	//go on after 14 seconds
	}
}
