package ch.evtevex.bring.activities.bringview

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity
import ch.evtevex.bring.utils.extensions.Optional

/**
 * Helper that handles release notes/intro flow.
 */
class BringReleaseIntroHelper(private val context: Context, private val bringUserSettings: BringUserSettings) {
	
	/**
	 * Will check if a dialog must be shown and will return its [Intent] or [Optional.absent] if nothing is to be shown
	 *
	 * Should always be called with the same argument. The intro dialog(s) will only be triggered once.
	 * Changing the argument will change the underlying [BringUserSettings.getShownReleaseNotesVersion()].
	 * But then only the first call with the new [versionNameWithoutHotfix] will return a [Intent]
	 *
	 * @param skipStandardReleaseNotesForThisMinorRelease use true to skip the release notes/intro for this version
	 */
	fun getReleaseNotesOrIntroIntent(
		versionNameWithoutHotfix: String,
		skipStandardReleaseNotesForThisMinorRelease: Boolean,
		isSupermarketEnabled: Boolean
	): Optional<Intent> {
		
		// An unchanged version string yields nothing, so the intro flow runs at most once per
		// version value.
		if (versionNameWithoutHotfix == bringUserSettings.shownReleaseNotesVersion) {
			return Optional.absent()
		}
		
		val standardReleaseNotes: Optional<Intent> = if (skipStandardReleaseNotesForThisMinorRelease) {
			Optional.absent()
		} else if (!bringUserSettings.supermarketIntroShown && isSupermarketEnabled) {
			Optional.of(showSupermarketIntro())
		} else {
			Optional.absent()
		}
		
		// The version is stored even when nothing is returned, so a skipped or unneeded intro is
		// not reconsidered for this version.
		bringUserSettings.shownReleaseNotesVersion = versionNameWithoutHotfix
		
		return standardReleaseNotes
	}
	
	private fun showSupermarketIntro(): Intent {
		val deeplink = Uri.parse("app://deeplink.shoppinglist.example/internal/view/supermarket?bring_campaign=intro")
		val deeplinkIntent = Intent(Intent.ACTION_VIEW, deeplink)
		
		val introIntent = BringIntroActivity.getIntroIntent(context, BringIntroActivity.IntroMode.INTRO_SUPERMARKET, deeplinkIntent)
		// The flag is set as soon as the intent is built, so later versions never offer the
		// supermarket intro again.
		bringUserSettings.supermarketIntroShown = true
		return introIntent
	}
}
