/*
 * Hosts the screen from which a user's mapping is transferred. `onCreate` builds the toolbar with
 * an up arrow and a navigator. `onStart` wires the transfer button so that each click shows a
 * progress dialog and starts `presenter.transferMapping()`. The presenter is not built here. The
 * nested module's `providesPresenter` creates it and the member injector stores it in the lateinit
 * field, so injection has to finish before `createPresenter` runs. Back and up both finish the
 * activity with a reverse slide animation.
 */
package ch.evtevex.bring.connect.ui.transfer

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import com.jakewharton.rxbinding2.view.RxView
import dagger.Provides
import javax.inject.Inject
import javax.inject.Singleton

class BringConnectTransferActivity : BringMvpBaseActivity<BringConnectTransferView, BringConnectTransferPresenter>(), BringConnectTransferView {

	/**
	 * Assigned by the member injector; reading it before injection throws
	 * `UninitializedPropertyAccessException`, which `createPresenter` would hit if called first.
	 */
	@Inject
	lateinit var presenter: BringConnectTransferPresenter

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectTracking: BringConnectTracking

	/**
	 * Created in `onCreate` and separate from the navigator that the module builds for the
	 * presenter.
	 */
	lateinit var navigator: BringConnectNavigator

	override fun createPresenter(): BringConnectTransferPresenter = presenter

	/**
	 * A computed getter, so each read uses the partner config current at that moment.
	 */
	override val screenTrackingName: String? get() = connectTracking.getConnectScreenTracking(BringConnectManager.BringConnectScreen.TRANSFER, connectManager.partnerConfig)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_connect_transfer)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

		supportActionBar?.title = getString(R.string.CONNECT_MAPPING_CONTINUE_ON_WEB_BRACK)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		// The up arrow reports `android.R.id.home`, which `onOptionsItemSelected` turns into
		// `onBackPressed`.
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		navigator = BringConnectNavigator(this)
	}

	override fun onStart() {
		super.onStart()

		// Each `onStart` registers a fresh click stream through `addDisposable`. Within one click
		// the two `doOnNext` steps run in order, so the dialog is shown before the transfer
		// subscription starts. That inner subscription is also handed to `addDisposable`.
		addDisposable(RxView.clicks(findViewById<Button>(R.id.btnConnectTransfer))
			.doOnNext { showProgressDialog() }
			.doOnNext { addDisposable(presenter.transferMapping().subscribe()) }
			.subscribe())
	}

	override fun render(viewState: BringConnectTransferViewSate) {
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		// A null item gives a null `itemId`, which falls to `else` and returns false.
		return when (item?.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> false
		}
	}

	override fun onBackPressed() {
		finish()
		// Called right after `finish` so the back animation replaces the default exit transition.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	/**
	 * Supplies the scope with the module that provides the presenter; the module is an inner
	 * class, so it keeps this activity.
	 */
	override fun getModulesForScope(): List<Any> = listOf(BringConnectTransferModule(this))

	/**
	 * `complete = false` lets `BringConnectManager` come from another module. `library = true`
	 * tolerates unused bindings, and `injects` allows members injection of this activity.
	 */
	@dagger.Module(complete = false, library = true, injects = [BringConnectTransferActivity::class])
	inner class BringConnectTransferModule(private val activity: BringBaseActivity) {

		@Provides
		@Singleton
		fun providesPresenter(connectManager: BringConnectManager): BringConnectTransferPresenter {
			// Gives the presenter its own navigator over the module's activity; `@Singleton` keeps
			// one presenter per graph.
			return BringConnectTransferPresenter(BringConnectNavigator(activity), connectManager)
		}
	}
}
