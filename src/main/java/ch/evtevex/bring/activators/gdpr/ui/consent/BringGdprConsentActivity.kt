/*
 * Shows a GDPR consent screen built from the view state the presenter renders, and saves the
 * user's choice through one of two buttons. onStart loads the consent config behind a progress
 * dialog and closes the screen if loading fails. It then wires both buttons and the adapter's
 * consent-change stream, and render stores the latest state that these streams read. When opened
 * with the all-consents extra, back and up navigation work but button saves are filtered out.
 * Otherwise back does nothing, and any save, successful or failed, finishes the activity.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.databinding.AcitivityGdprBinding
import ch.evtevex.bring.activators.gdpr.ui.BringGdprAdapter
import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.ConsentCell
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.discounts.rest.GdprConsentSaveFunction
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class BringGdprConsentActivity : BringMvpBaseActivity<BringGdprView, BringGdprConsentPresenter>(), BringGdprView {

	@Inject
	internal lateinit var presenter: BringGdprConsentPresenter

	private lateinit var adapter: BringGdprAdapter
	/**
	 * Latest state from render; it is null until the first render, which is why consent changes
	 * are filtered on it.
	 */
	private var currentViewState: BringGdprViewState? = null

	/**
	 * Read once from the launching intent and false when the extra is absent, which selects the
	 * mode where back is disabled and the buttons save.
	 */
	val showAllConsents: Boolean by lazy { intent.getBooleanExtra("EXTRA_ALL_CONSENTS", false) }

	val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
		AcitivityGdprBinding.inflate(layoutInflater)
	}

	override fun createPresenter(): BringGdprConsentPresenter {
		return presenter
	}

	override val screenTrackingName: String? = null

	/**
	 * Back only works in all-consents mode; otherwise the screen is left through a consent button.
	 */
	override fun onBackPressed() {
		if (showAllConsents) {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)
		setToolbar(R.string.PRIVACY_SCREEN_TITLE)
		supportActionBar?.setDisplayShowHomeEnabled(showAllConsents)
		supportActionBar?.setDisplayHomeAsUpEnabled(showAllConsents)

		presenter.track(EVENT_NAME_VIEW, "")

		adapter = BringGdprAdapter(this)
		viewBinding.rvGdpr.adapter = adapter
		viewBinding.rvGdpr.setHasFixedSize(true)

		viewBinding.appbar.toolbar.applySystemInset(this)
		viewBinding.llFixedConsentButtons.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	override fun onStart() {
		super.onStart()
		// Runs on each start, so the config is reloaded and the click and change streams are
		// subscribed again every time the activity returns to the foreground.
		showProgressDialog()
		addDisposable(presenter.loadConsentConfig(showAllConsents)
			.subscribe(
				{ dismissProgressDialog() },
				{ error ->
					dismissProgressDialog()
					showToastDialog(ToastDialogType.GENERIC_ERROR)
					// The screen closes after the error toast so it does not stay open without a
					// config.
					finish()
					Timber.e(error, "Could not load config")
				}
			))

		// Accept-all passes the current state to GdprConsentSaveFunction; the mapped true value is
		// only a trigger and is not read by handleConsentButtonClick.
		handleConsentButtonClick(viewBinding.btnAcceptAll.clicks()
			.map { true }, GdprConsentSaveFunction(this))

		// A single consent is declined as a whole, otherwise the selection of the cells is saved
		handleConsentButtonClick(viewBinding.btnAcceptSelection.clicks()
			.map { true }) { state ->
			val saveAllConsents = state.consents.size == 1
			// Example: with one consent config, accepted is empty and declined holds that config's
			// (type, version) pair, whatever its cell shows. With three cells, two of them
			// accepted, two pairs go to accepted and one to declined.
			val acceptedConsents = when (saveAllConsents) {
				true  -> emptyList()
				false -> state.cells.filterIsInstance<ConsentCell>()
					.filter { consentCell -> consentCell.accepted }
					.map { consentCell -> consentCell.id to consentCell.version }
			}

			val declinedConsents = when (saveAllConsents) {
				true  -> state.consents.map { config -> config.type to config.version }
				false -> state.cells.filterIsInstance<ConsentCell>()
					.filter { consentCell -> !consentCell.accepted }
					.map { consentCell -> consentCell.id to consentCell.version }
			}

			// The consumer receives whether everything was declined and which consents were
			// accepted, and the Boolean result then reaches the click handler.
			presenter.gdprManager.saveConsent(acceptedConsents, declinedConsents)
				.doOnSuccess(SecondaryConsentClickedConsumer(saveAllConsents, acceptedConsents, presenter))
		}

		// Each toggle is computed on the computation scheduler from a snapshot of the state and
		// delivered to the presenter on the main thread. Errors are logged and replaced with the
		// unchanged snapshot, so one failure does not end the stream.
		addDisposable(adapter
			.consentChangeIntent
			.subscribeOn(Schedulers.computation())
			.filter { currentViewState != null }
			.flatMapSingle { event ->
				val viewState = currentViewState!!
				Single.fromCallable(ConsentCellsUpdate(viewState, event))
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess(ConsentChangedConsumer(presenter))
					.doOnError(ConsentChangedErrorConsumer)
					.onErrorReturnItem(viewState)
			}
			.subscribe()
		)
	}

	override fun render(viewState: BringGdprViewState) {
		// Stored so the button and toggle handlers read the state that is currently shown.
		currentViewState = viewState
		adapter.render(viewState.cells)
		viewBinding.btnAcceptAll.text = viewState.consentPrimaryButtonText
		viewBinding.btnAcceptSelection.text = viewState.consentSecondaryButtonText
	}

	/**
	 * Every startActivity call made by this activity is tracked as a link use after the launch.
	 */
	override fun startActivity(intent: Intent?) {
		super.startActivity(intent)
		presenter.track(EVENT_NAME_USE_LINK, "")
	}

	/**
	 * In all-consents mode clicks are dropped. Otherwise each click shows progress, saves from the
	 * current state, and finishes the screen on success or error.
	 */
	fun handleConsentButtonClick(obs: Observable<Boolean>, consentFunction: (BringGdprViewState) -> Single<Boolean>) {
		addDisposable(obs
			.filter { !showAllConsents }
			.doOnNext {
				showProgressDialog()
			}
			.flatMapSingle { consentFunction(currentViewState!!) }
			.subscribe(
				{
					Timber.d("consent saved")
					dismissProgressDialog()
					finish()
				},
				{
					Timber.e("Consent could not be saved")
					dismissProgressDialog()
					finish()
				}
			))
	}

	/**
	 * Neither entry point sets the all-consents extra, so both open the mode where back is blocked
	 * and the buttons save.
	 */
	object DeeplinkIntents {

		@JvmStatic
		@Deeplink
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
			buildTaskStackForDeeplink(context, BringGdprConsentActivity::class.java)

		@JvmStatic
		@InternalDeeplink
		fun intentForDeepLinkMethodInternal(context: Context): Intent =
			Intent(context, BringGdprConsentActivity::class.java)
	}

	companion object {

		private const val EVENT_NAME_VIEW = "view"
		private const val EVENT_NAME_USE_LINK = "agblink"
	}
}
