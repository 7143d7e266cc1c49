/*
 * Drives an add-or-edit screen for a loyalty card in an MVI setup: user actions go out as
 * Observables, and the injected presenter's states come back through render. onStart reads the
 * navigation arguments (card, edit flag, manual-code flag), sets the title, tracking and code
 * field, then emits the card on initialLoad. render stores each state in currentViewState. The
 * save and delete intents read that state to build their outputs, and save also merges in the name
 * field, code field, switch and selected color.
 */
package ch.evtevex.bring.wallet.ui.addedit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.tracking.BringScreenTracker
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bring_loyalty_card_add_edit.*

class BringLoyaltyAddEditCardFragment : BringMviBaseFragment<BringLoyaltyAddEditCardView, BringLoyaltyAddEditCardPresenter>(), BringLoyaltyAddEditCardView {

    // Returned by createPresenter, so the base fragment uses this injected instance rather than
    // constructing one.
    @Inject
    lateinit var addEditCardPresenter: BringLoyaltyAddEditCardPresenter
    @Inject
    lateinit var navigator: BringWalletNavigator
    @Inject
    lateinit var screenTracker: BringScreenTracker

    private var screenTrackingName: String? = null
    // A PublishSubject does not replay, so the card emitted in onStart reaches only observers
    // subscribed at that moment, and it is emitted again on every start.
    private val initialLoad = PublishSubject.create<BringLoyaltyCard>()
    private lateinit var cardColorsAdapter: CardColorsAdapter
    // Null until the first render; the save and delete intents filter on it being non-null before
    // dereferencing it.
    private var currentViewState: BringLoyaltyAddEditCardViewState? = null
    // Both flags are overwritten from the arguments in onStart and then read by the save intent
    // and applyCurrentViewState.
    private var isEditMode = false
    private var manualCode = false

    override fun initialLoadIntent(): Observable<BringLoyaltyCard> = initialLoad

    override fun createPresenter(): BringLoyaltyAddEditCardPresenter = addEditCardPresenter

    override fun render(viewState: BringLoyaltyAddEditCardViewState) {
        // The name is copied only when it differs from the last rendered one, the field is empty
        // and the new name is not blank, so typed text is never overwritten. On the first render
        // currentViewState is null, so any incoming name counts as changed.
        if (currentViewState?.loyaltyCard?.name != viewState.loyaltyCard.name) {
            if (etLoyaltyCardName.text.isNullOrBlank() && !viewState.loyaltyCard.name.isBlank()) {
                etLoyaltyCardName.setText(viewState.loyaltyCard.name)
            }
        }
        // The switch is set only when the state's value changes, so a user toggle survives renders
        // where showOnMain stayed the same.
        if (currentViewState?.loyaltyCard?.showOnMain != viewState.loyaltyCard.showOnMain) {
            swLoyaltyCardShowOnMain.isChecked = viewState.loyaltyCard.showOnMain
        }
        cardColorsAdapter.render(viewState.colorCells)
        btnLoyaltyCardDelete.visibility = if (viewState.deleteLoyaltyCardVisible) View.VISIBLE else View.GONE
        currentViewState = viewState
    }

    override fun getScreenTrackingName(): String? = screenTrackingName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bring_loyalty_card_add_edit, container, false)
        // Created here rather than in onViewCreated because selectColorIntent dereferences this
        // lateinit field and would throw before it is set.
        cardColorsAdapter = CardColorsAdapter(context!!)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator.registerNavController(findNavController())
        (activity as BringBaseActivity).setSupportActionBar(toolbar)
        (activity as BringBaseActivity).supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        rvLoyaltyCardColor.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvLoyaltyCardColor.adapter = cardColorsAdapter
        // The four spacings are converted from dp to pixels and applied only to
        // CardColorViewHolder items.
        rvLoyaltyCardColor.addItemDecoration(HorizontalSpaceItemDecoration(
                2.dip2px(),
                2.dip2px(),
                16.dip2px(),
                16.dip2px(),
                setOf<Class<*>>(CardColorViewHolder::class.java)))
    }

    override fun onStart() {
        super.onStart()
        // All three values come from the same arguments bundle, which must contain them or
        // fromBundle fails.
        val loyaltyCard = BringLoyaltyAddEditCardFragmentArgs.fromBundle(requireArguments()).loyaltyCard
        isEditMode = BringLoyaltyAddEditCardFragmentArgs.fromBundle(requireArguments()).edit
        manualCode = BringLoyaltyAddEditCardFragmentArgs.fromBundle(requireArguments()).manualCode
        if (isEditMode) {
            toolbar.title = getString(R.string.WALLET_EDIT_LOYALTY_CARD_SCREEN_TITLE)
            screenTracker.trackScreen(requireActivity(), "/LoyaltyCardEdit")
        } else {
            toolbar.title = getString(R.string.WALLET_ADD_LOYALTY_CARD_SCREEN_TITLE)
            screenTracker.trackScreen(requireActivity(), "/LoyaltyCardAdd")
        }
        // In manual mode the code field is shown and focused first; otherwise it is hidden and
        // focus goes to the name field.
        if (manualCode) {
            etLoyaltyCardCodeLayout.visibility = View.VISIBLE
            tvLoyaltyCardAddTitle.text = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_ENTER_NUMBER_AND_NAME_TEXT)
            etLoyaltyCardCode.requestFocus()
        } else {
            etLoyaltyCardCodeLayout.visibility = View.GONE
            tvLoyaltyCardAddTitle.text = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_ENTER_NAME_TEXT)
            etLoyaltyCardName.requestFocus()
        }
        // Emitted last, so the title, visibility and focus are already set when the card reaches
        // the presenter.
        initialLoad.onNext(loyaltyCard)
    }

    // Each color click also hides the soft keyboard, using the name field's window token.
    override fun selectColorIntent(): Observable<String> = cardColorsAdapter.cardColorClicked
            .doOnNext(Consumer { UiUtil.hideSoftKeyboard(requireContext(), etLoyaltyCardName.windowToken) })

    // Validation errors are shown in doOnNext, then the filter repeats the same checks and drops
    // invalid clicks. Example: manual mode, code blank, name "Coop": the code error appears and
    // nothing is emitted. The emitted Triple holds the edited card, isEditMode and manualCode.
    override fun saveIntent(): Observable<Triple<BringLoyaltyCard, Boolean, Boolean>> = btnLoyaltySaveCard.clicks()
            .doOnNext(Consumer {
                if (manualCode && etLoyaltyCardCode.text.isNullOrBlank()) {
                    etLoyaltyCardCodeLayout.error = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_NUMBER_REQUIRED)
                    etLoyaltyCardCodeLayout.isErrorEnabled = true
                }
                if (etLoyaltyCardName.text.isNullOrBlank()) {
                    etLoyaltyCardNameLayout.error = getString(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_NAME_REQUIRED)
                    etLoyaltyCardNameLayout.isErrorEnabled = true
                }
                etLoyaltyCardCode.clearFocus()
                etLoyaltyCardName.clearFocus()
            })
            .filter { currentViewState != null && !etLoyaltyCardName.text.isNullOrBlank() && !(manualCode && etLoyaltyCardCode.text.isNullOrBlank()) }
            .map { Triple(applyCurrentViewState(), isEditMode, manualCode) }

    // Only called after the save filter confirmed currentViewState is non-null. If no color is
    // selected, it falls back to the first entry of AVAILABLE_LOYALTY_CARD_COLORS.
    private fun applyCurrentViewState(): BringLoyaltyCard {
        val loyaltyCard = this.currentViewState!!.loyaltyCard

        val name = etLoyaltyCardName.text.toString()
        val showOnMain = swLoyaltyCardShowOnMain.isChecked
        val color = this.currentViewState!!.colors.find { c -> c.isSelected }?.color
                ?: BringLoyaltyAddEditCardInteractor.AVAILABLE_LOYALTY_CARD_COLORS[0]
        val newLoyaltyCard = loyaltyCard.copy(name = name, showOnMain = showOnMain, color = color)
        // The card number is replaced from the text field only in manual mode; otherwise the
        // number from the state's card is kept.
        if (manualCode) {
            return newLoyaltyCard.copy(number = etLoyaltyCardCode.text.toString())
        } else {
            return newLoyaltyCard
        }
    }

    // Clicks before the first render are dropped. After that, each click opens a confirmation
    // dialog, and flatMapMaybe forwards the card only if the user confirms.
    override fun deleteIntent(): Observable<BringLoyaltyCard> = btnLoyaltyCardDelete.clicks()
            .filter { currentViewState != null }
            .map { currentViewState!!.loyaltyCard }
            .flatMapMaybe { loyaltyCard ->
                // Emits the card only if the user confirms the deletion, otherwise completes empty
                Maybe.create<BringLoyaltyCard> { emitter ->
                    val dialog = BringDialog.DialogBuilder(context!!)
                    dialog.setMessage(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_CONFIRM)
                    dialog.setAlertButton(R.string.WALLET_ADD_EDIT_LOYALTY_CARD_DELETE_YES) { emitter.onSuccess(loyaltyCard) }
                    dialog.setSecondaryButton(R.string.NO_CHANGED_MIND) { emitter.onComplete() }
                    dialog.show()
                }
            }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
