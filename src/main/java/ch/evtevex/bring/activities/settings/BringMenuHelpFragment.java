/*
 * Shows the help settings screen: loads its preferences from XML and wires each entry to a handler
 * that sends a support email, shares a recommendation, opens the store rating, the intro,
 * tutorials or the release notes screen, most after logging an event through the static analytics
 * tracker. The release notes entry chooses among several intro modes using injected state.
 */
package ch.evtevex.bring.activities.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringTutorialActivity;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity;
import ch.evtevex.bring.settings.intenthelpers.BringPlayStoreKt;
import ch.evtevex.bring.settings.intenthelpers.BringRecommendAFriendShareDialogKt;
import ch.evtevex.bring.settings.intenthelpers.BringSendEmailKt;

import javax.inject.Inject;

public class BringMenuHelpFragment extends PreferenceFragmentCompat {
	@Inject
	BringUserSettings bringUserSettings;
	@Inject
	BringConnectManager connectManager;
	@Inject
	boolean isWalletEnabled;

	@Override
	public void onCreate(Bundle paramBundle) {
		// super.onCreate loads the preference XML through onCreatePreferences, which
		// findPreference relies on; a key absent from it yields null and the listener call throws.
		super.onCreate(paramBundle);

		((BringApplication) getActivity().getApplication()).inject(this);

		getActivity().setTitle(getResources().getString(R.string.HELP));

		findPreference("bringMenuHelp_support").setOnPreferenceClickListener(preference -> {
			openEmail();
			return true;
		});

		findPreference("bringMenuHelp_intro").setOnPreferenceClickListener(preference -> {
			BringGoogleAnalyticsTracker.sTrackEvent("Help", "ShowIntro");
			openIntro();
			return true;
		});

		findPreference("bringMenuHelp_releasenotes").setOnPreferenceClickListener(preference -> {
			BringGoogleAnalyticsTracker.sTrackEvent("Help", "ShowReleaseNotes");
			openReleaseNotes();
			return true;
		});

		findPreference("bringMenuHelp_tutorial").setOnPreferenceClickListener(preference -> {
			openTutorials();
			return true;
		});

		findPreference("bringMenuFan_recommend").setOnPreferenceClickListener(preference -> {
			openEmailRecommend();
			return true;
		});

		findPreference("bringMenuFan_rate").setOnPreferenceClickListener(preference -> {
			openPlayStore();
			return true;
		});
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.bring_settings_help);
	}

	private void openTutorials() {
		startActivity(new Intent(getActivity(), BringTutorialActivity.class));
	}

	private void openIntro() {
		Intent intent = BringIntroActivity.Companion.getIntroIntent(getActivity(), BringIntroActivity.IntroMode.INTRO_TUTORIAL);
		startActivity(intent);
	}

	private void openReleaseNotes() {
		// Order decides the screen: the connect intro is shown once when connect is enabled, then
		// the wallet intro if that toggle is on, else plain release notes. Example: with connect
		// enabled and the intro unseen, the first tap shows the connect intro and marks it shown,
		// so a second tap falls through to wallet or release notes.
		Intent intent = null;
		if (connectManager.isConnectEnabled() && !bringUserSettings.hasConnectIntroBeenShown()) {
			intent = BringIntroActivity.Companion.getIntroIntent(getActivity(), BringIntroActivity.IntroMode.INTRO_CONNECT);
			bringUserSettings.markConnectIntroAsShown();
		} else if (isWalletEnabled) {
			intent = BringIntroActivity.Companion.getIntroIntent(getActivity(), BringIntroActivity.IntroMode.INTRO_WALLET);
		} else {
			intent = BringIntroActivity.Companion.getIntroIntent(getActivity(), BringIntroActivity.IntroMode.RELEASE_NOTES);
		}

		startActivity(intent);
	}

	private void openEmail() {
		BringGoogleAnalyticsTracker.sTrackEvent("Help", "SendSupport");
		BringSendEmailKt.sendSupportEmail(getActivity(), bringUserSettings);
	}

	private void openPlayStore() {
		BringGoogleAnalyticsTracker.sTrackEvent("Help", "ShowReview");
		BringPlayStoreKt.rateApp(getActivity());
	}

	private void openEmailRecommend() {
		BringGoogleAnalyticsTracker.sTrackEvent("Help", "SendFriend");
		BringRecommendAFriendShareDialogKt.startDefaultShareIntent(getActivity(), 32);
	}
}
