/*
 * Turns a shared text into a recipe import: from an ACTION_SEND intent it takes a web URL starting
 * with http and opens the template import screen with it. When no list uuid is stored, the intent
 * is not a non-blank ACTION_SEND text, or no such URL is found, it opens the main activity
 * instead. Either way the next screen starts in a cleared task without animation, and this
 * activity finishes.
 */
package ch.evtevex.bring.activities

import android.content.Intent
import android.os.Bundle

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportParameters
import ch.evtevex.bring.utils.webUrlRegex
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

import timber.log.Timber

class BringOpenRecipeFromActionSendActivity : BringBaseActivity() {

	@Inject
	lateinit var bringUserSettings: BringUserSettings

	override val screenTrackingName: String? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Open the main activity if there is no list uuid
		val listUuid = bringUserSettings.bringListUuid
		if (listUuid.isNullOrBlank()) {
			startMainActivityAndSwipe()
			return
		}

		if (!intent.hasExtra(Intent.EXTRA_TEXT) || intent.action == null || intent.action != Intent.ACTION_SEND || !intent.getStringExtra(Intent.EXTRA_TEXT).isNotNullOrBlank()) {
			startMainActivityAndSwipe()
			return
		}

		var extractedUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
		var url: String? = null
		// A text that is itself a whole http URL is used as is; otherwise the first regex match
		// inside the text is taken, but only when that match starts with http.
		if (extractedUrl?.startsWith("http") == true && webUrlRegex.matches(extractedUrl)) {
			url = extractedUrl
		} else if (extractedUrl != null) {
			webUrlRegex.find(extractedUrl)
			?.value
			?.let {
				//only pick up url if it starts with http
				if (it.startsWith("http")) {
					url = it
				}
			}
		}

		Timber.i("found a ACTION_SEND intent with text $extractedUrl ")

		// Checks again that the picked URL starts with http and fully matches the regex; a null
		// url already fails the first test.
		if (url?.startsWith("http") != true || webUrlRegex.matches(url.orEmpty()).not()) {
			startMainActivityAndSwipe()
			return
		}

		Timber.i("$url is a valid Url --> trying to import ")

		val importParameters = BringTemplateImportParameters(BringTemplateViewModelType.RECIPE, url, "", 2)


		Intent(this, BringTemplateImportActivity::class.java).let {
			it.putExtra("templateImportParameters", importParameters)
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
			startActivity(it)
		}

		// Turns off the transition animation for this hand-off.
		overridePendingTransition(0, 0)
		finish()
	}

	private fun startMainActivityAndSwipe() {
		//go to the main activity
		Intent(this, BringMainActivity::class.java).let {
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			startActivity(it)
		}

		overridePendingTransition(0, 0);
		finish()
	}
}
