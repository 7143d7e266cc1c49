/*
 * Welcome screen. On creation it stores default settings if none are stored yet and sends a
 * "clearStatus" action to BringWearSyncService. Its click handlers open login, registration or the
 * terms page in a browser, and each handler tracks an analytics event.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.AnalyticsTracker;
import ch.evtevex.bring.helpers.FontUtils;
import ch.evtevex.bring.wearable.BringWearSyncService;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The Welcome Activity gives the user a first introduction to the app.
 */
public class BringWelcomeActivity extends BringBaseActivity {
	
	/**
	 * Set in onCreate before applyDefaultSettings or the service start use it.
	 */
	BringApplication app;
	
	private void applyDefaultSettings() {
		app.getSettings().storeDefaults(app.createDefaults(true));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = (BringApplication) getApplication();
		
		setContentView(R.layout.activity_bring_welcome);
		applyTypeface(R.id.welcomeText, R.id.welcomeTitel, R.id.welcomeShareButton, R.id.welcomeLogin);
		applyAccentTypeface(new int[] { R.id.welcomeBring });
		
		FontUtils.setFont(findViewById(R.id.terms), this, "Museo_Sans_300.otf");
		
		// Null, empty or whitespace-only stored defaults trigger the write, so existing defaults
		// are never overwritten here.
		if (StringUtils.isBlank(app.getSettings().getStoredDefaults())) {
			applyDefaultSettings();
		}
		
		// ask the wearable sync service to clear its status
		Intent forceSync = new Intent(app, BringWearSyncService.class).setAction("clearStatus");
		// Runs on every creation of this activity, so the service gets the action each time.
		app.startService(forceSync);
	}
	
	/**
	 * The single View parameter matches the form Android uses for click handlers declared in
	 * layout XML.
	 */
	public void onLoginClick(View v) {
		
		// show the login dialog
		Intent loginIntent = new Intent(BringWelcomeActivity.this, BringLoginActivity.class);
		startActivity(loginIntent);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		
		AnalyticsTracker.trackEvent("Welcome", "Login", this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The home case adds nothing; every item, home included, goes to the base class.
		switch (item.getItemId()) {
		case android.R.id.home:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * start the sequence for a new user
	 */
	public void onStartClick(View v) {
		
		AnalyticsTracker.trackEvent("Welcome", "NewUser", this);
		
		Intent registrationIntent = new Intent(BringWelcomeActivity.this, BringRegistrationActivity.class);
		startActivity(registrationIntent);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
	}
	
	/**
	 * open browser to view Terms & Conditions
	 */
	public void onTermsClick(View v) {
		
		AnalyticsTracker.trackEvent("Welcome", "Terms", this);
		
		// The English terms page is the default for every language except German.
		String url = "http://app-terms.example/terms/en";
		
		String currentLanguage = Locale.getDefault().getLanguage();
		
		// Only a language code equal to "de", in any letter case, switches to the German page.
		if (currentLanguage == null ? false : "de".equalsIgnoreCase(currentLanguage)) {
			url = "http://app-terms.example/terms/de";
		}
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}
}
