/*
 * Wires the storefront screen's view intents to interactor streams for an MVI base presenter. One
 * list yields reducers that change the view state, starting from LOADING. The other yields String
 * streams that run only for their side effects.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.Observable

class BringConnectStorefrontPresenter(private val interactor: BringConnectStorefrontInteractor, crashReporting: BringCrashReporting) :
        BringMviBasePresenterSupportingSideeffects<BringConnectStorefrontView, BringConnectStorefrontViewState, BringConnectStorefrontReducer>(crashReporting, false) {

    /**
     * Each view intent goes to its matching interactor method, such as navigation, search,
     * checkout or voucher entry; these streams emit Strings rather than reducers, so they never
     * change the view state.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                interactor.openProductDetails(intent { it.openProductDetailIntent }),
                interactor.navigate(intent { it.navigationIntent }),
                interactor.addRemoveProduct(intent { it.addRemoveProduct }),
                interactor.checkCurrentMapping(intent { it.fragmentVisible }),
                interactor.openSearch(intent { it.searchIntent() }),
                interactor.applyVoucher(intent { it.voucherApplyIntent }),
                interactor.openDeeplink(intent { it.deeplinkOpenIntent }),
                interactor.openCheckout(intent { it.checkoutIntent() }),
                interactor.openAccount(intent { it.accountOpenIntent })
        )
    }

    override fun getInitialValue(): BringConnectStorefrontViewState {
        return BringConnectStorefrontViewState.LOADING
    }

    /**
     * loadStorefront, onModelChanged and onDeliverySlotSelected take no view intent.
     * fragmentVisible feeds updateShoppingLists and checkDeliverySlot here as well as
     * checkCurrentMapping above.
     */
    override fun buildIntents(): List<Observable<out BringConnectStorefrontReducer>> {
        return listOf(
                interactor.loadStorefront(),
                interactor.updateShoppingLists(intent { it.fragmentVisible }),
                interactor.checkDeliverySlot(intent { it.fragmentVisible }),
                interactor.onRefreshStoreFront(intent { it.onRefresh }),
                interactor.onModelChanged(),
                interactor.onDeliverySlotSelected(),
                interactor.areaSelected(intent { it.onAreaSelectedIntent }),
                interactor.zipCodeUpdate(intent { it.zipCodeChangedIntent })
        )
    }
}
