/*
 * Screen offering the migration to the catalog named in the intent extra, with the banner image
 * chosen from that name. The migrate button hands the work to the presenter, and the close and
 * later buttons dismiss the offer. render ignores the state; the presenter drives the screen
 * through close and showProgressDialog.
 */
package ch.evtevex.bring.activities.catalogmigration

import android.os.Bundle
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.databinding.ActivityBringArticleCatalogMigrationBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import javax.inject.Inject

class BringArticleCatalogMigrationActivity : BringMvpBaseActivity<BringArticleCatalogMigrationView, BringArticleCatalogMigrationPresenter>(), BringArticleCatalogMigrationView {

	@Inject
	lateinit var presenterArticle: BringArticleCatalogMigrationPresenter

	override fun createPresenter() = presenterArticle

	override val screenTrackingName: String = "/Article"

	private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringArticleCatalogMigrationBinding.inflate(layoutInflater) }

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)
	}

	override fun onStart() {
		super.onStart()

		val targetArticleCatalog = intent.getStringExtra("targetArticleCatalogExtra")
		if (targetArticleCatalog == null) {
			finish()
			return
		}

		// For example, "NB_NO" resolves to the drawable "catalog_migration_nb_no".
		val drawableResName = "catalog_migration_${targetArticleCatalog.lowercase(Locale.getDefault())}"
		val drawableId = resources.getIdentifier(drawableResName, "drawable", packageName)
		// getIdentifier returns 0 when no such drawable exists; the screen then finishes without
		// marking anything as offered.
		if (drawableId == 0) {
			finish()
			return
		}

		viewBinding.ivArticleCatalogMigration.setImageDrawable(getDrawable(drawableId))
		addDisposable(
			viewBinding.btnPerformArticleCatalogMigration.clicks()
				.doOnNext {
					presenterArticle.migrateCatalog(targetArticleCatalog)
				}
				.subscribe()
		)

		addDisposable(
			Observable.merge(viewBinding.btnClose.clicks(), viewBinding.btnLater.clicks())
				.doOnNext {
					// Dismissing marks every migrable language as offered, not just the shown one.
					presenterArticle.articleCatalogMigrater.markMigrationOfNewCatalogsAsAsked()

					close()
				}
				.subscribe()
		)
	}

	override fun render(viewState: BringCatalogMigrationViewState) = Unit

	override fun close() {
		dismissProgressDialog()
		// The same success toast appears however close is reached: after migrating, on dismissal,
		// or after a migration error.
		showToastDialog(ToastDialogType.GENERIC_SUCCESS)
		finish()
	}
}
