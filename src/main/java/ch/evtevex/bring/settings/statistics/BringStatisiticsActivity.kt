/*
 * Shows a year-in-review statistics screen as a list. onCreate wires a StatisticsAdapter into the
 * RecyclerView and picks the year, onStart has the presenter load that year behind a progress
 * dialog, and the presenter pushes cell lists back through render. The adapter's invite, share and
 * smart speaker click streams are also subscribed in onStart. Each click logs an analytics event,
 * then opens a deep link, a share sheet or a custom tab.
 */
package ch.evtevex.bring.settings.statistics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.settings.intenthelpers.startDefaultShareIntent
import com.airbnb.deeplinkdispatch.DeepLink
import org.joda.time.DateTime
import javax.inject.Inject

class BringStatisiticsActivity : BringMvpBaseActivity<StatisticsView, StatisticsPresenter>(), StatisticsView {

	@Inject
	lateinit var presenter: StatisticsPresenter

	@Inject
	lateinit var localizationSystem: BringLocalizationSystem

	@Inject
	lateinit var iconLoader: BringIconLoader

	@Inject
	lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

	/**
	 * Holds this value only until onCreate, which always replaces it with the intent extra or the
	 * current year.
	 */
	private var yearForStatistics = "2018"
	/**
	 * Hands the base class the injected presenter, so injection must have run before this is
	 * called or the lateinit access throws.
	 */
	override fun createPresenter(): StatisticsPresenter {
		return presenter
	}
	private lateinit var adapter: StatisticsAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_statistics)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.title = ""
		adapter = StatisticsAdapter(this, localizationSystem, iconLoader)
		findViewById<RecyclerView>(R.id.rvStatistics).layoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.rvStatistics).adapter = adapter
		// Falls back to the current year when no "year" extra is given
		yearForStatistics = intent?.extras?.getString("year") ?: DateTime.now().year().asString
	}

	override fun onStart() {
		super.onStart()
		showProgressDialog()
		// The progress dialog is dismissed on both success and error; a false result means loading
		// failed, so a toast is shown and the screen closes.
		addDisposable(presenter.loadYearInReview(yearForStatistics)
			.doOnEvent { _, _ -> dismissProgressDialog() }
			.subscribe(
				{
					if (!it) {
						showGenericErrorToast(this)
						finish()
					}
				},
				{
				}))
		// Each click stream is subscribed again on every onStart and tracked through
		// addDisposable; its errors go to the empty consumers.
		addDisposable(adapter.inviteClicked.doOnNext { inviteClicked(it) }.subscribe({ }, { }))
		addDisposable(adapter.shareClicked.doOnNext { shareClicked() }.subscribe({ }, { }))
		addDisposable(adapter.smartSpeakerClicked.doOnNext { smartSpeakerClicked() }.subscribe({ }, { }))
	}

	private fun smartSpeakerClicked() {
		googleAnalyticsTracker.trackEvent("StatisticsView", "VoiceAssistant")
		BringOpenUrlHelper.openUrlInCustomTabs(this, "http://shoppinglist.example")
	}

	private fun shareClicked() {
		googleAnalyticsTracker.trackEvent("StatisticsView", "Recommend")
		startDefaultShareIntent(this, 2)
	}

	private fun inviteClicked(listUuid: String) {
		googleAnalyticsTracker.trackEvent("StatisticsView", "Share")
		// Opens the invite flow for the clicked list by putting its uuid in the deep link path.
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("listapp://deeplink.shoppinglist.example/view/invite-send/$listUuid")))
	}

	override fun render(viewState: StatisticsPresenter.ViewState) {
		adapter.render(viewState.cells)
	}

	override fun getScreenTrackingName(): String? {
		return "/StatisticsView"
	}

	object DeeplinkIntents {
		@JvmStatic
		@DeepLink("listapp://deeplink.shoppinglist.example/view/yearinreview/{year}")
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringStatisiticsActivity::class.java)
		}
	}
}
