/*
 * Decides whether to open a full-screen screen over the given activity, and stops once one has
 * been started by this manager instance. Release notes or intro come first. The list activator
 * theme screen is considered only when no release notes screen was started and the stored shown
 * release notes version equals the current version without hotfix. A positive result latches
 * popupShownInThisRun, so later calls do nothing; a negative one leaves it false, so the next call
 * checks again.
 */
package ch.evtevex.bring.activities.bringview;

import android.content.Intent;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringListActivatorActivity;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.helpers.BringListActivator;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringTheme;
import ch.evtevex.bring.utils.extensions.Optional;

import javax.inject.Inject;

public class BringActivatorScreenManager {

	private final BringApplication bringApplication;
	private final BringUserSettings bringUserSettings;
	private final BringReleaseIntroHelper bringReleaseIntroHelper;

	private boolean popupShownInThisRun;

	private BringListActivator bringListActivator;
	private final boolean isSupermarketEnabled;

	@Inject
	public BringActivatorScreenManager(BringApplication bringApplication, BringUserSettings bringUserSettings, BringListActivator bringListActivator, BringConnectManager connectManager) {
		this.bringApplication = bringApplication;
		this.bringUserSettings = bringUserSettings;
		this.bringListActivator = bringListActivator;
		isSupermarketEnabled = connectManager.hasSupermarketTab();
		bringReleaseIntroHelper = new BringReleaseIntroHelper(bringApplication, bringUserSettings);
	}

	public void showActivatorScreensIfNeeded(BringBaseActivity activity) {
		if (popupShownInThisRun) {
			return;
		}
		// Assigned directly: this line is only reached while the flag is false, so it cannot reset
		// a true value.
		popupShownInThisRun = checkEachActivatorScreen(activity);
	}

	private boolean checkEachActivatorScreen(BringBaseActivity activity) {
		if (checkReleaseNotes(activity)) {
			return true;
		}
		if (checkFullscreenListActivator(activity)) {
			return true;
		}
		return false;
	}

	private boolean checkReleaseNotes(BringBaseActivity activity) {
		Optional<Intent> releaseNotesOrIntroIntent = bringReleaseIntroHelper.getReleaseNotesOrIntroIntent(bringApplication.getVersionNameWithoutHotfix(), true, isSupermarketEnabled);
		if (releaseNotesOrIntroIntent.isPresent()) {
			activity.startActivity(releaseNotesOrIntroIntent.get());
			activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
			return true;
		}
		return false;
	}

	private boolean checkFullscreenListActivator(BringBaseActivity activity) {

		String shownReleaseNotesVersion = bringUserSettings.getShownReleaseNotesVersion();
		// A null stored version makes equals return false, so the activator waits until release
		// notes for this version have been recorded.
		if (!bringApplication.getVersionNameWithoutHotfix().equals(shownReleaseNotesVersion)) {
			return false;
		}
		BringTheme fullscreenActivatorTheme = bringListActivator.getFullscreenActivatorTheme();
		if (fullscreenActivatorTheme == null) {
			return false;
		}
		final boolean customThemesEnabled = bringUserSettings.getCoachUseCount() > 0;
		// A positive fireAfterDays always shows the screen; zero shows it only when the coach use
		// count is above zero; a negative value never shows it. Example: fireAfterDays 0 with a
		// coach count of 2 shows it, while the same value with a count of 0 returns false.
		final boolean showFullScreenActivator = fullscreenActivatorTheme.getThemeActivator().getFireAfterDays() > 0 ||
				(fullscreenActivatorTheme.getThemeActivator().getFireAfterDays() == 0 && customThemesEnabled);

		if (showFullScreenActivator) {
			Intent intent = new Intent(bringApplication, BringListActivatorActivity.class);
			intent.putExtra("theme", fullscreenActivatorTheme);
			activity.startActivity(intent);
			return true;
		}
		return false;
	}

}
