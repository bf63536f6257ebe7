/*
 * Shows the app's version code and version name, and loads a bundled help page into a web view:
 * the Italian page when the device language is "it", the English page otherwise.
 */
package it.sysaza.jcrename;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Locale;

public class InfoActivity extends AppCompatActivity
{

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.activity_info);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);


		// If the package lookup fails, the defaults 0 and "0" are shown instead. The exception is
		// swallowed so the screen still opens.
		int versionNumber = 0;
		String versionName = "0";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionNumber = pInfo.versionCode;
			versionName = pInfo.versionName;
		} catch (Exception e) {
		}
		TextView tvv = (TextView) findViewById( R.id.info_num_ver);
		// Concatenating with "" passes a String. Passing the int directly would select the setText
		// overload that treats it as a resource id.
		tvv.setText( "" + versionNumber);

		tvv = (TextView) findViewById(R.id.info_nome_ver);
		tvv.setText(versionName);

		WebView webview = (WebView) findViewById(R.id.wv_help);
		String language = Locale.getDefault().getLanguage();
		String url = "file:///android_asset/help_en.html";
		if (language.equals("it"))
			url = "file:///android_asset/help_it.html";

		webview.loadUrl(url);
		webview.setBackgroundColor(Color.BLACK);
		WebSettings wset = webview.getSettings();
		wset.setDefaultTextEncodingName("utf-8");
	}

}
