package ch.evtevex.bring.activities

import android.content.Intent
import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrater
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrationActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.work.BringWorkManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

/**
 * What the main view does once on start: offer the article catalog migration when the user's
 * locale has a new catalog, then ask for the GDPR consents that are still missing.
 */
class BringMainStartCoordinator
@Inject constructor(
	val workManager: BringWorkManager,
	val userSettings: BringUserSettings,
	val gdprVersionManager: BringGdprManager,
	val articleCatalogMigrater: BringArticleCatalogMigrater,
) {

	/**
	 * Screens are opened on top of [activity]. Failures are logged and end the chain quietly, so
	 * the main view never fails because of them.
	 */
	fun start(activity: BringBaseActivity): Completable =
		checkIfNeedsArticleCatalogMigration(activity)
			.andThen(checkIfNeedsToShowGdprDialog(activity))

	/**
	 * Opens the migration screen for the first eligible catalog; when there is none, the current
	 * catalogs are marked as asked.
	 */
	private fun checkIfNeedsArticleCatalogMigration(activity: BringBaseActivity): Completable =
		Single.fromCallable { Optional.ofNullable(articleCatalogMigrater.getFirstEligibleArticleCatalogForMigration()) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { eligibleCatalog ->
				if (eligibleCatalog.isPresent) {
					val intent = Intent(activity, BringArticleCatalogMigrationActivity::class.java)
					intent.putExtra("targetArticleCatalogExtra", eligibleCatalog.get())
					activity.startActivity(intent)
				} else {
					articleCatalogMigrater.markMigrationOfNewCatalogsAsAsked()
				}
			}
			.doOnError { error -> Timber.e(error, "Article catalog migration check failed") }
			.ignoreElement()
			.onErrorComplete()

	/**
	 * Shows the consent screen when a consent of the user's GDPR config is still missing.
	 */
	private fun checkIfNeedsToShowGdprDialog(activity: BringBaseActivity): Completable =
		gdprVersionManager.needsToShowGdprDialog()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(GdprDialogNeedsLogger)
			.doOnSuccess(GdprDialogCallback(0, activity))
			.doOnError(GdprConfigErrorLogger)
			.ignoreElement()
			.onErrorComplete()
}
