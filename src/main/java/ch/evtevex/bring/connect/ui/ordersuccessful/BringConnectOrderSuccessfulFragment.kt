/*
 * Shows the screen that follows a finished partner order or list transfer, and lets the user
 * choose whether to remove the ordered items now or later. The navigation arguments choose the
 * title and message text, and they may carry a URL that opens once in an external viewer. The two
 * buttons, the toolbar up arrow and back all call the presenter's finishAfterSuccessfullOrder, and
 * only the remove button passes true. The render method shows or hides the items text, and close
 * fires a view intent for a fixed deeplink. The nested Dagger module builds this fragment's
 * presenter and navigator.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.BringConnectTracking.BringConnectScreen
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType.ORDER_SUCCESSFUL
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType.TRANSFER_SUCCESSFUL
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import com.jakewharton.rxbinding3.view.clicks
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class BringConnectOrderSuccessfulFragment : BringMvpFragment<BringConnectOrderSuccessfulView, BringConnectOrderSuccessfulPresenter>(), BringConnectOrderSuccessfulView, OnBackPressedCallback {
	@Inject lateinit var connectManager: BringConnectManager
	@Inject lateinit var connectTracking: BringConnectTracking
	@Inject lateinit var navigator: BringConnectNavigator
	@Inject lateinit var orderPresenter: BringConnectOrderSuccessfulPresenter
	/**
	 * Lazy, so connectTracking is injected before the first read.
	 */
	override val screenTrackingName: String by lazy { connectTracking.getConnectScreenTracking(BringConnectScreen.DONE) }

	/**
	 * Needs arguments to be set. It is parsed on first use, and fromBundle throws if a required
	 * key is missing.
	 */
	private val args by lazy { BringConnectOrderSuccessfulFragmentArgs.fromBundle(arguments!!) }

	/**
	 * Stays true for the life of this fragment instance, so a view rebuilt from the back stack
	 * does not open the URL a second time.
	 */
	private var transferHandled = false

	/**
	 * Hands back the injected instance, so injection must finish before the base class asks for
	 * the presenter.
	 */
	override fun createPresenter(): BringConnectOrderSuccessfulPresenter {
		return orderPresenter
	}

	/**
	 * A null list hides the view and also clears its text, so items from an earlier state do not
	 * stay on screen.
	 */
	override fun render(viewState: BringConnectOrderSuccessfulViewSate) {
		if (viewState.itemsToRemove != null) {
			requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulRemoveItems).apply {
				visibility = View.VISIBLE
				text = viewState.itemsToRemove
			}
		} else {
			requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulRemoveItems).apply {
				visibility = View.GONE
				text = ""
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)

		// Runs on the first view creation only, before inflating. A non-null transferUrl opens in an
		// external viewer, and a null one skips this.
		if (!transferHandled && savedInstanceState == null) {
			args.transferUrl?.let {
				val transferIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
				startActivity(transferIntent)
			}
		}
		// Set even when the view is restored, so any later view of this instance skips the URL.
		transferHandled = true

		// Without this, onOptionsItemSelected never receives the home item.
		setHasOptionsMenu(true)

		return inflater.inflate(R.layout.fragment_connect_order_successful, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setToolbarForUpNavigation(view.findViewById(R.id.toolbar), getString(R.string.CONNECT_ORDER_SUCCESSFUL_TITLE_TOOLBAR))
		// Swaps the up arrow for a close icon. It does nothing when there is no support action
		// bar.
		bringBaseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.bring_ic_close_white)
	}

	override fun onStart() {
		super.onStart()

		// Passing true asks the presenter to remove the items, while the text button below passes
		// false.
		addDisposable(requireView().findViewById<Button>(R.id.btnOrderSuccessfulRemoveItems)
				.clicks()
				.subscribe {
					presenter.finishAfterSuccessfullOrder(true)
				})

		addDisposable(requireView().findViewById<TextView>(R.id.btnOrderSuccessfulRemoveItemsLater)
				.clicks()
				.subscribe {
					presenter.finishAfterSuccessfullOrder(false)
				})

		// Matches the argument to a constant by its name. For example, "TRANSFER_SUCCESSFUL" picks
		// TRANSFER_SUCCESSFUL, and first throws NoSuchElementException when no name matches.
		ConnectOrderSuccessfulType.values().first { args.orderResultType == it.name }.let {
			when (it) {
				ORDER_SUCCESSFUL -> {
					requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulTitle).text = getString(R.string.CONNECT_ORDER_SUCCESSFUL_TITLE)
					requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulOrderProcessing).setText(connectManager.partnerConfig.successConfig.successOrderResId)
				}
				TRANSFER_SUCCESSFUL -> {
					requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulTitle).text = getString(R.string.CONNECT_TRANSFER_SUCCESS_SCREEN_TITLE)
					requireView().findViewById<TextView>(R.id.tvConnectOrderSuccessfulOrderProcessing).setText(connectManager.partnerConfig.successConfig.successTransferResId)
				}
			}

			// The presenter returns the items text through render.
			presenter.showItemsToBeRemoved(it)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The up arrow behaves like back.
			android.R.id.home -> canGoBack()
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Back always counts as handled here, with items kept for later removal.
	 */
	override fun canGoBack(): Boolean {
		presenter.finishAfterSuccessfullOrder(false)
		return true
	}

	override fun close() {
		// Whichever activity handles this URI receives it through ACTION_VIEW.
		val bringMainIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.app.example/view/bringview"))
		startActivity(bringMainIntent)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	@Module
	abstract class BringConnectOrderSuccessfulBindingsModule {

		@Module
		companion object {

			@Provides
			@JvmStatic
			fun providesNavigator(fragment: BringConnectOrderSuccessfulFragment,
										   connectPartner: BringConnectPartner): BringConnectNavigator {
				return BringConnectNavigator(fragment, connectPartner)
			}

			@Provides
			@JvmStatic
			fun providesPresenter(connectManager: BringConnectManager,
										   fragment: BringConnectOrderSuccessfulFragment): BringConnectOrderSuccessfulPresenter {

				// Needs the fragment to be attached to an activity when the presenter is provided,
				// because activity is force-unwrapped.
				return BringConnectOrderSuccessfulPresenter(BringConnectItemsStringifier(fragment.activity!!), connectManager)
			}

		}

	}
}
