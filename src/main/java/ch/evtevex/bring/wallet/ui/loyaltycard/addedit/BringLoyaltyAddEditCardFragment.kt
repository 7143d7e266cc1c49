/*
 * Runs the add-or-edit form for a loyalty card in an MVI setup. It reads the edit and manual-code
 * flags from the navigation arguments and sends the passed card to the presenter through
 * initialLoadIntent. It renders each view state it gets back and turns save, colour and delete
 * clicks into intent streams. onViewCreated sets the flags before onStart uses manualCode to
 * choose the visible fields. render stores the last state in currentViewState, and saveIntent and
 * deleteIntent drop clicks until a state has arrived.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.NavHostFragment

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.tracking.BringScreenTracker
import ch.evtevex.bring.utils.UiUtil
import ch.evtevex.bring.utils.dip2px
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.databinding.FragmentLoyaltyCardAddEditBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

class BringLoyaltyAddEditCardFragment : BringMviBaseFragment<BringLoyaltyAddEditCardView, BringLoyaltyAddEditCardPresenter>(), BringLoyaltyAddEditCardView {

	override val screenTrackingName: String?
		get() = null

	private val binding by viewBinding(FragmentLoyaltyCardAddEditBinding::bind)

	/**
	 * Set from the arguments in onViewCreated and passed on unchanged as the second value of each
	 * save Triple.
	 */
	private var isEditMode = false

	/**
	 * When true, the code field is shown and required, and the saved code comes from the field
	 * instead of the loaded card.
	 */
	private var manualCode = false

	@Inject
	lateinit var navigator: BringWalletNavigator

	@Inject
	lateinit var screenTracker: BringScreenTracker

	/**
	 * A PublishSubject keeps no value, so only subscribers present when onStart emits receive the
	 * card.
	 */
	override val initialLoadIntent: PublishSubject<BringLoyaltyCard> = PublishSubject.create()

	/**
	 * Null until the first render; render compares against it to skip fields that did not change.
	 */
	private var currentViewState: BringLoyaltyAddEditCardViewState? = null

	private val cardColorsAdapter = BringLoyaltyCardColorsAdapter()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_loyalty_card_add_edit, container, false)
	}

	override fun onStart() {
		super.onStart()
		navigator.registerNavController(NavHostFragment.findNavController(this))

		// onStart runs after onViewCreated, so manualCode already holds the argument value here.
		if (manualCode) {
			binding.etLoyaltyCardCodeLayout.visibility = View.VISIBLE
			binding.tvLoyaltyCardAddTitle.text = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_ENTER_NUMBER_AND_NAME_TEXT)
			binding.etLoyaltyCardCode.requestFocus()
		} else {
			binding.etLoyaltyCardCodeLayout.visibility = View.GONE
			binding.tvLoyaltyCardAddTitle.text = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_ENTER_NAME_TEXT)
			binding.etLoyaltyCardName.requestFocus()
		}
		// The card from the arguments is emitted again on every start, not only the first.
		val input =
			BringLoyaltyAddEditCardFragmentArgs.fromBundle(requireArguments()).loyaltyCard
		initialLoadIntent.onNext(input)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val safeArgs = BringLoyaltyAddEditCardFragmentArgs.fromBundle(requireArguments())
		isEditMode = safeArgs.edit
		manualCode = safeArgs.manualCode

		val toolbarTextId: Int
		// One branch picks both the toolbar title and the tracking path, e.g. edit mode gives the
		// edit title and "/LoyaltyCardEdit".
		screenTracker.trackScreen(requireActivity(), if (isEditMode) {
			toolbarTextId = R.string.WALLET_EDIT_LOYALTY_CARD_SCREEN_TITLE
			"/LoyaltyCardEdit"
		} else {
			toolbarTextId = R.string.WALLET_ADD_LOYALTY_CARD_SCREEN_TITLE
			"/LoyaltyCardAdd"
		})

		setToolbarForUpNavigation(binding.toolbar, resources.getString(toolbarTextId), 0)

		binding.rvLoyaltyCardColor.adapter = cardColorsAdapter
		// Spacing values are given in dp and converted to pixels, and they apply only to
		// CardColorViewHolder items.
		binding.rvLoyaltyCardColor.addItemDecoration(HorizontalSpaceItemDecoration(
			2.dip2px(),
			2.dip2px(),
			16.dip2px(),
			16.dip2px(),
			setOf(BringLoyaltyCardColorsAdapter.CardColorViewHolder::class.java)
		))
	}

	override fun render(state: BringLoyaltyAddEditCardViewState) {

		// The name is written only into an empty field, so typed text survives, e.g. a field
		// holding "Foo" stays "Foo" when the state name becomes "Bar".
		if (currentViewState?.loyaltyCard?.name != state.loyaltyCard.name) {
			binding.etLoyaltyCardName.run {
				if (text.isNullOrBlank() && state.loyaltyCard.name.isNotBlank()) {
					setText(state.loyaltyCard.name)
				}
			}
		}

		// Set only on a change, so a state repeating the same flag does not undo a toggle the user
		// made.
		if (currentViewState?.loyaltyCard?.showOnMain != state.loyaltyCard.showOnMain) {
			binding.swLoyaltyCardShowOnMain.isChecked = state.loyaltyCard.showOnMain
		}

		cardColorsAdapter.render(state.colorCells)

		binding.btnLoyaltyCardDelete.visibility = if (state.deleteLoyaltyCardVisible) View.VISIBLE else View.GONE

		this.currentViewState = state
	}

	/**
	 * Emits the edited card, the edit flag and the manual-code flag for each click that passes
	 * validation.
	 */
	override fun saveIntent(): Observable<Triple<BringLoyaltyCard, Boolean, Boolean>> {
		return binding.btnLoyaltySaveCard.clicks()
			.doOnNext {
				// Marks each blank required field before the filter below drops the click, e.g. a
				// blank code in manual mode shows the number-required error.
				if (manualCode && binding.etLoyaltyCardCode.text.isNullOrBlank()) {
					binding.etLoyaltyCardCodeLayout.error =
						getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_NUMBER_REQUIRED)
					binding.etLoyaltyCardCodeLayout.isErrorEnabled = true
				}
				if (binding.etLoyaltyCardName.text.isNullOrBlank()) {
					binding.etLoyaltyCardNameLayout.error =
						getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_NAME_REQUIRED)
					binding.etLoyaltyCardNameLayout.isErrorEnabled = true
				}
				binding.etLoyaltyCardCode.clearFocus()
				binding.etLoyaltyCardName.clearFocus()
			}
			.filter {
				// Repeats the blank checks for the decision; without manual-code mode the code
				// field is not checked.
				currentViewState != null && binding.etLoyaltyCardName.text?.isNotBlank() == true &&
					(!manualCode || binding.etLoyaltyCardCode.text?.isNotBlank() == true)
			}
			.map {
				val input = applyCurrentViewState()
				Triple(input, isEditMode, manualCode)
			}
	}

	// Takes the card of the current view state with the values entered in the form
	private fun applyCurrentViewState(): BringLoyaltyCard {
		// Fields other than name, showOnMain and a code typed in manual-code mode, such as the
		// colour, come from the last rendered state.
		return currentViewState!!.loyaltyCard.copy(
			name = binding.etLoyaltyCardName.text.toString(),
			code = if (manualCode) binding.etLoyaltyCardCode.text.toString() else currentViewState!!.loyaltyCard.code,
			showOnMain = binding.swLoyaltyCardShowOnMain.isChecked
		)
	}

	/**
	 * Hides the keyboard, taken from the name field's window, before each colour choice is passed
	 * on.
	 */
	override fun selectColorIntent(): Observable<String> {
		return cardColorsAdapter.cardColorClicked.doOnNext {
			UiUtil.hideSoftKeyboard(requireContext(), binding.etLoyaltyCardName.windowToken)
		}
	}

	/**
	 * Each click opens a confirmation dialog; confirming emits the card, while the secondary
	 * button completes the Maybe without emitting.
	 */
	override fun deleteIntent(): Observable<BringLoyaltyCard> {
		return binding.btnLoyaltyCardDelete.clicks()
			.filter { currentViewState != null }
			.map { currentViewState!!.loyaltyCard }
			.flatMapMaybe { loyaltyCard ->
				// Emits the card only when the deletion is confirmed
				Maybe.create<BringLoyaltyCard> { emitter ->
					BringDialog.DialogBuilder(requireContext())
						.setMessage(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_CONFIRM)
						.setDestructiveButton(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_YES) { emitter.onSuccess(loyaltyCard) }
						.setSecondaryButton(R.string.NO_CHANGED_MIND) { emitter.onComplete() }
						.show()
				}
			}
	}
}
