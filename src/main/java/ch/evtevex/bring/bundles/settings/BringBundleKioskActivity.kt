/*
 * Shows the bundle kiosk as a RecyclerView list whose rows come from the presenter through render.
 * Each onStart shows a progress dialog and asks the presenter to load the bundles, closing the
 * dialog once loading ends. It also listens for bundle ids that the adapter emits on row clicks.
 * Each id is logged as an analytics event and then opens the activator screen. Both subscriptions
 * are passed to addDisposable.
 */
package ch.evtevex.bring.bundles.settings

import android.content.Intent
import android.os.Bundle
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.bundles.activator.BringBundleActivatorActivity
import ch.evtevex.bring.bundles.databinding.ActivityBundlesKioskBinding
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import javax.inject.Inject
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

class BringBundleKioskActivity : BringMvpBaseActivity<BringBundleKioskView, BringBundleKioskPresenter>(), BringBundleKioskView {

	@Inject lateinit var presenter: BringBundleKioskPresenter
	@Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker


	private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBundlesKioskBinding.inflate(layoutInflater) }
	private lateinit var adapter: BringBundleKioskAdapter

	override fun createPresenter(): BringBundleKioskPresenter = presenter
	override val screenTrackingName: String = "/BundleKioskView"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)

		adapter = BringBundleKioskAdapter(this)

		setDefaultToolbar()

		viewBinding.rvBundles.adapter = adapter
	}

	override fun onStart() {
		super.onStart()

		// The dialog is closed by the doOnEvent below, which runs on both success and error.
		showProgressDialog()

		// The log line only reports the cell count, because the cells reach the adapter through
		// render.
		presenter.loadBundles()
				.doOnEvent { _, _ -> dismissProgressDialog() }
				.subscribe(
						{ viewState -> Timber.d("Diplaying ${viewState.cells.size} bundles") },
						{ e -> Timber.e(e, "Could not load bundles") })
				.let { addDisposable(it) }


		// The adapter is created in onCreate, which runs before onStart, so it is ready here; each
		// start adds a new subscription through addDisposable.
		adapter.activateBundleIntent
				.doOnNext { firebaseAnalyticsTracker.trackGAEvent("Bundle-$it", "Click", null) }
				.subscribe {
					startActivity(Intent(this@BringBundleKioskActivity, BringBundleActivatorActivity::class.java).apply {
						// The extra may be an empty string when the clicked row had not been
						// rendered yet.
						putExtra("bundleId", it)
					})
				}
				.let { addDisposable(it) }

	}

	override fun render(viewState: BringBundleKioskPresenter.BundleViewState) {
		adapter.render(viewState.cells)
	}


}
