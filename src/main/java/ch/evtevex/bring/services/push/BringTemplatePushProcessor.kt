/*
 * Handles pushes announcing that a user's recipe template is ready. canProcessPush accepts only
 * the USER_RECIPE_READY type. processPush then reads its fields from the push data and drops the
 * push if the user, template or source URL is blank, or if the user is not the stored one.
 * Otherwise it starts a background reload of the inspiration stream. It then either opens the
 * template import screen directly, or posts a notification that carries the same import intent.
 */
package ch.evtevex.bring.services.push

import android.content.Intent

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.base.recyclerview.BringAppVisibilityObserver
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.push.BringPushWorker
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportParameters

import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import kotlin.text.isBlank

import timber.log.Timber

class BringTemplatePushProcessor @Inject constructor(
	private val bringApplication: BringApplication,
	private val appLifecycleObserver: BringAppVisibilityObserver,
	private val bringUserSettings: BringUserSettings,
	private val bringLocalInspirationStore: BringLocalInspirationStore,
	private val systemNotificationManager: SystemNotificationManager) : BringPushWorker {

	/**
	 * The foreground flag and the data are not consulted; only the push type decides.
	 */
	override fun canProcessPush(foreground: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType): Boolean =
		pushType === BringPushType.USER_RECIPE_READY

	/**
	 * The import screen receives the RECIPE type, the source URL and the template uuid under the
	 * "templateImportParameters" extra; import type 1 loads the template by uuid together with its
	 * content.
	 */
	private fun getTemplateImportIntent(templateUuid: String, contentSrcUrl: String): Intent {
		val templateImportParameters =
			BringTemplateImportParameters(BringTemplateViewModelType.RECIPE, contentSrcUrl, templateUuid, 1)

		val intent = Intent(bringApplication, BringTemplateImportActivity::class.java)
		intent.putExtra("templateImportParameters", templateImportParameters)
		return intent
	}

	override fun processPush(data: LinkedHashMap<String, String>) {
		// getOrDefault yields an empty string for each missing key, so absent fields reach the
		// blank checks below instead of becoming null.
		val templateUuid = data.getOrDefault(PUSHDATA_TEMPLATE_UUID, "")
		val userUuid = data.getOrDefault(PUSHDATA_USER_UUID, "")
		val name = data.getOrDefault(PUSHDATA_NAME, "")
		val author = data.getOrDefault(PUSHDATA_AUTHOR, "")
		val contentSrcUrl = data.getOrDefault(PUSHDATA_CONTENT_SRC_URL, "")
		val imageUrl = data.getOrDefault(PUSHDATA_IMAGE_URL, "")

		if (userUuid.isBlank()) {
			Timber.w("received user template push for unknown user --> ignoring")
			return
		}

		if (templateUuid.isBlank() || contentSrcUrl.isBlank()) {
			Timber.w("received push with empty templateUuid and/or contentSrcUrl --> ignoring")
			return
		}

		// Runs after the blank checks, so a push that reaches here always names a user, and that
		// user must equal the stored identifier exactly.
		if (bringUserSettings.userIdentifier != userUuid) {
			Timber.w("received user template push for another user --> ignoring")
			return
		}

		// The subscription is not kept or awaited, so the import below starts without waiting for
		// the sync; its result is only logged.
		bringLocalInspirationStore
			.loadInspirationStreamForFilterId(null)
			.subscribeOn(Schedulers.io())
			.subscribe(
				{ Timber.i("successfully synced template lists") },
				{ error -> Timber.e(error, "failed to sync template lists") }
			)

		// App visible: the import screen opens at once. NEW_TASK is required to start an activity
		// from the application context, and CLEAR_TASK clears the existing task first.
		if (appLifecycleObserver.bringVisible) {
			val templateImportIntent = getTemplateImportIntent(templateUuid, contentSrcUrl).apply {
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			}
			bringApplication.startActivity(templateImportIntent)
		} else {
			// App in background: the intent goes into the notification instead, with SINGLE_TOP so
			// that an import screen already on top is reused. The name, author and image URL are
			// not checked and may be empty.
			val templateImportIntent = getTemplateImportIntent(templateUuid, contentSrcUrl).apply {
				flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
			}
			systemNotificationManager.showTemplateNotification(name, author, imageUrl, templateImportIntent)
		}
	}

	private companion object {
		private const val PUSHDATA_TEMPLATE_UUID = "templateUuid"

		private const val PUSHDATA_USER_UUID = "userUuid"
		private const val PUSHDATA_NAME = "name"
		private const val PUSHDATA_AUTHOR = "author"
		private const val PUSHDATA_CONTENT_SRC_URL = "contentSrcUrl"
		private const val PUSHDATA_IMAGE_URL = "imageUrl"
	}
}
