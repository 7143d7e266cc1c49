/*
 * Shows the fan corner settings screen: loads its preferences from XML, then wires each entry to a
 * handler that records an analytics event where one is sent and opens a social profile or web
 * page. The social handlers first try the matching app and fall back to a web page through
 * BringOpenUrlHelper when no activity accepts the intent. The version entry shows the app version
 * and, after enough taps, turns on developer mode and opens the developer screen.
 */
package ch.evtevex.bring.activities.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.dev.BringDevActivity;
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.utils.BringDeveloperModeManager;

import javax.inject.Inject;

public class BringMenuFanFragment extends PreferenceFragmentCompat {
	@Inject
	BringDeveloperModeManager developerModeManager;
	@Inject
	BringGoogleAnalyticsTracker googleAnalyticsTracker;

	/**
	 * Counts taps on the version entry for this fragment instance only; a new instance starts
	 * again at zero.
	 */
	private int versionToDevMenuClickCount = 0;

	@Override
	public void onCreate(Bundle paramBundle) {
		// super.onCreate runs onCreatePreferences, so every findPreference call below depends on
		// the keys in the loaded XML; a missing key gives null and the listener call throws.
		super.onCreate(paramBundle);

		((BringApplication) getActivity().getApplication()).inject(this);

		getActivity().setTitle(getResources().getString(R.string.FAN_CORNER));

		findPreference("bringMenuFan_facebook").setOnPreferenceClickListener(preference -> {
			openFacebook();
			return true;
		});

		findPreference("bringMenuFan_twitter").setOnPreferenceClickListener(preference -> {
			openTwitter();
			return true;
		});

		findPreference("bringMenuFan_insta").setOnPreferenceClickListener(preference -> {
			openInstagram();
			return true;
		});

		findPreference("bringMenuFan_web").setOnPreferenceClickListener(preference -> {
			googleAnalyticsTracker.trackEvent("BringFanEcke", "ShowWeb");
			BringOpenUrlHelper.openUrl(BringMenuFanFragment.this.getActivity(), BringMenuFanFragment.this.getString(R.string.menu_url_bring));
			return true;
		});


		// If the package lookup fails, these defaults stay and the summary reads "0-0"; otherwise
		// a name X with code 7 shows as "X-7".
		int versionCode = 0;
		String versionName = "0";
		try {
			versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Preference versionPrefs = findPreference("bringMenuAbout_version");
		versionPrefs.setSummary(versionName + "-" + versionCode);
		// Tapping the version repeatedly unlocks the developer menu
		versionPrefs.setOnPreferenceClickListener(preference -> {
			// Example: the tenth tap shows the hint toast once; the sixteenth tap, if developer
			// mode is possible, resets the count, enables the mode and opens the developer screen.
			// If it is not possible, further taps only keep raising the count.
			versionToDevMenuClickCount++;
			if (versionToDevMenuClickCount == 10) {
				Toast.makeText(getActivity(), BringMenuFanFragment.this.getString(R.string.settings_menu_version_coming_closer), Toast.LENGTH_SHORT).show();
			}
			if (versionToDevMenuClickCount > 15 && developerModeManager.isDeveloperModePossible()) {
				versionToDevMenuClickCount = 0;
				developerModeManager.enableDeveloperMode();
				startActivity(new Intent(getActivity(), BringDevActivity.class));
			}
			return true;
		});

		findPreference("bringMenuAbout_copyright").setOnPreferenceClickListener(preference -> {
			BringOpenUrlHelper.openUrl(BringMenuFanFragment.this.getActivity(), BringMenuFanFragment.this.getString(R.string.menu_url_copyright));
			return true;
		});

		findPreference("bringMenuAbout_terms").setOnPreferenceClickListener(preference -> {
			BringOpenUrlHelper.openUrl(BringMenuFanFragment.this.getActivity(), BringMenuFanFragment.this.getString(R.string.menu_url_terms));
			return true;
		});

		findPreference("bringMenuAbout_privacy").setOnPreferenceClickListener(preference -> {
			BringOpenUrlHelper.openUrl(BringMenuFanFragment.this.getActivity(), BringMenuFanFragment.this.getString(R.string.menu_url_privacy));
			return true;
		});
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.bring_settings_fan);
	}

	private void openTwitter() {
		googleAnalyticsTracker.trackEvent("BringFanEcke", "ShowTwitter");
		try {
			// An explicit component targets the Twitter app's profile screen; if that app is
			// absent, startActivity throws ActivityNotFoundException and the web profile opens
			// instead.
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
			intent.putExtra("user_id", 616989926L);
			startActivity(intent);

		} catch (final ActivityNotFoundException e) {
			BringOpenUrlHelper.openUrl(getActivity(), "https://www.twitter.com/ExampleApp");
		}
	}

	private void openInstagram() {
		googleAnalyticsTracker.trackEvent("BringFanEcke", "ShowInstagram");
		try {
			// Binding the profile URI to the Instagram package keeps a browser from taking it, so
			// a missing app lands in the catch block.
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://instagram.com/_u/exampleapp"));
			intent.setPackage("com.instagram.android");
			startActivity(intent);

		} catch (final ActivityNotFoundException e) {
			BringOpenUrlHelper.openUrl(getActivity(), "https://www.instagram.com/exampleapp/");
		}
	}

	private void openFacebook() {
		googleAnalyticsTracker.trackEvent("BringFanEcke", "ShowFacebook");
		try {
			// This custom-scheme URI resolves only if an installed app handles it; otherwise the
			// web page opens.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("ic_facebook://page/100000000000001")));
		} catch (ActivityNotFoundException e) {
			BringOpenUrlHelper.openUrl(getActivity(), "https://www.facebook.com/ExampleApp");
		}
	}
}
