/*
 * Shows the screen that follows a successful partner order or transfer. The title and body text
 * come from an enum name passed in the launching intent, and the presenter handles the list of
 * items to remove. Both buttons, the back key and the toolbar close icon all end in
 * presenter.finishAfterSuccessfullOrder, and only the remove-items button passes true. The
 * presenter, manager and tracking fields are filled by member injection through the nested module.
 * navigator is set only in onCreate, so close must not run before that.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectManager.BringConnectScreen
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType.ORDER_SUCCESSFUL
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType.TRANSFER_SUCCESSFUL
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import com.jakewharton.rxbinding2.view.RxView
import dagger.Module
import dagger.Provides
import kotlinx.android.synthetic.main.activity_bring_connect_order_successful.*
import javax.inject.Inject
import javax.inject.Singleton

class BringConnectOrderSuccessfulActivity : BringMvpBaseActivity<BringConnectOrderSuccessfulView, BringConnectOrderSuccessfulPresenter?>(), BringConnectOrderSuccessfulView {

	@Inject lateinit var presenter: BringConnectOrderSuccessfulPresenter
	@Inject lateinit var connectManager: BringConnectManager
	@Inject lateinit var connectTracking: BringConnectTracking

	lateinit var navigator: BringConnectNavigator

	/**
	 * Recomputed on every read from the DONE screen and the manager's current partner config, so
	 * it follows config changes instead of caching a name.
	 */
	override val screenTrackingName: String? get() {
		return connectTracking.getConnectScreenTracking(BringConnectScreen.DONE, connectManager.partnerConfig)
	}

	/**
	 * Returns the injected instance; because the field is lateinit, this throws
	 * UninitializedPropertyAccessException if called before member injection has run.
	 */
	override fun createPresenter(): BringConnectOrderSuccessfulPresenter {
		return presenter
	}

	/**
	 * A null itemsToRemove hides the line and clears its text, so a later render never leaves
	 * stale items on screen; any non-null string, even an empty one, makes the line visible.
	 */
	override fun render(viewState: BringConnectOrderSuccessfulViewSate) {
		val itemsToRemove = viewState.itemsToRemove
		if (itemsToRemove != null) {
			tvConnectOrderSuccessfulRemoveItems.visibility = View.VISIBLE
			tvConnectOrderSuccessfulRemoveItems.text = itemsToRemove
		} else {
			tvConnectOrderSuccessfulRemoveItems.visibility = View.GONE
			tvConnectOrderSuccessfulRemoveItems.text = ""
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_connect_order_successful)

		setSupportActionBar(toolbar)
		supportActionBar?.title = getString(R.string.CONNECT_ORDER_SUCCESSFUL_TITLE_TOOLBAR)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// The up arrow is drawn as a close icon, and onOptionsItemSelected routes its tap through
		// onBackPressed.
		supportActionBar?.setHomeAsUpIndicator(R.drawable.bring_ic_close_white)

		navigator = BringConnectNavigator(this)
	}

	override fun onStart() {
		super.onStart()
		// Each subscription is handed to addDisposable; remove-now passes true to the presenter,
		// remove-later passes false.
		addDisposable(RxView.clicks(btnOrderSuccessfulRemoveItems)
						.subscribe { presenter.finishAfterSuccessfullOrder(true) })

		addDisposable(RxView.clicks(btnOrderSuccessfulRemoveItemsLater)
						.subscribe { presenter.finishAfterSuccessfullOrder(false) })

		val intent = intent
		// The launching intent must carry this extra with the exact name of a
		// ConnectOrderSuccessfulType constant; valueOf throws IllegalArgumentException for any
		// other name, for example the lowercase "order_successful".
		val orderSuccessfulTypeString: String = intent.extras.getString("ConnectOrderSuccessfulType", null)
		val orderSuccessfulType = ConnectOrderSuccessfulType.valueOf(orderSuccessfulTypeString)

		when (orderSuccessfulType) {
			ORDER_SUCCESSFUL -> {
				tvConnectOrderSuccessfulTitle.text = getString(R.string.CONNECT_ORDER_SUCCESSFUL_TITLE)
				tvConnectOrderSuccessfulOrderProcessing.text = getString(R.string.CONNECT_ORDER_SUCCESSFUL_TEXT_BRACK)
			}
			TRANSFER_SUCCESSFUL -> {
				tvConnectOrderSuccessfulTitle.text = getString(R.string.CONNECT_TRANSFER_SUCCESS_SCREEN_TITLE)
				tvConnectOrderSuccessfulOrderProcessing.text = getString(R.string.CONNECT_TRANSFER_SUCCESS_SCREEN_TEXT_BRACK)
			}

			else -> {
			}
		}

			// Runs after the texts are set and passes on the parsed type, so the presenter can
			// prepare the items-to-remove content for that kind of success.
			presenter.showItemsToBeRemoved(orderSuccessfulType)
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		if (item?.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return false
	}

	override fun close() {
		navigator.gotoBringView()
	}

	/**
	 * super is not called, so back does not finish the activity by itself; it goes through the
	 * presenter with false, the same as the remove-later button.
	 */
	override fun onBackPressed() {
		presenter.finishAfterSuccessfullOrder(false)
	}

	override fun getModulesForScope(): List<Any> {
		return listOf(BringConnectOrderSuccessfulModule(this))
	}

	@Module(injects = [BringConnectOrderSuccessfulActivity::class],
			complete = false,
			library = true)
	/**
	 * Inner, so it is created from the activity instance, which also serves as the context for the
	 * items stringifier; complete = false lets it rely on a BringConnectManager binding supplied
	 * elsewhere in the graph.
	 */
	inner class BringConnectOrderSuccessfulModule(private val activity: BringBaseActivity) {

		@Provides
		@Singleton
		fun providesPresenter(connectManager: BringConnectManager): BringConnectOrderSuccessfulPresenter {
			return BringConnectOrderSuccessfulPresenter(BringConnectItemsStringifier(activity), connectManager)
		}
	}
}
