/*
 * Runs the migration for the view, showing a progress dialog on subscribe and closing the view
 * when the stream completes or fails.
 */
package ch.evtevex.bring.activities.catalogmigration

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringArticleCatalogMigrationPresenter @Inject constructor(
	val articleCatalogMigrater: BringArticleCatalogMigrater
) : BringMvpBasePresenter<BringArticleCatalogMigrationView>() {

	fun migrateCatalog(targetCatalog: String) {
		addDisposable(
			articleCatalogMigrater.migrateAllListToArticleCatalog(targetCatalog)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe {
					ifViewAttached { view ->
						view.showProgressDialog()
					}
				}
				.doOnComplete {
					ifViewAttached { view ->
						view.close()
					}
				}
				.subscribe({}, {
					ifViewAttached { view ->
						view.close()
					}
				})
		)
	}
}
