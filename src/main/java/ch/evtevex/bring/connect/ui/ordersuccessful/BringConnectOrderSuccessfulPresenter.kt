/*
 * Shows which ordered or transferred products can come off the list after a Bring connect order
 * succeeds, and then ends the flow. showItemsToBeRemoved reads the manager's current connect model
 * and picks the checkout or the transfer by type. It maps that source's products through
 * getOrderedBringModelProducts and renders a state with the stringified items.
 * finishAfterSuccessfullOrder passes the user's choice back to the manager and closes the view.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier

class BringConnectOrderSuccessfulPresenter(private val itemsStringifier: BringConnectItemsStringifier, private val connectManager: BringConnectManager) : BringMvpBasePresenter<BringConnectOrderSuccessfulView>() {

    /**
     * Both branches follow the same steps. They differ only in reading connectCheckout with
     * checkoutProducts, or connectTransfer with transferProducts.
     */
    fun showItemsToBeRemoved(type: ConnectOrderSuccessfulType) {

        val connectModel = connectManager.currentConnectModel

        when (type) {
            ConnectOrderSuccessfulType.ORDER_SUCCESSFUL -> {
                // check has order
                val connectCheckout = connectModel.connectCheckout
                // Without a checkout there is nothing to show, so the screen closes instead of
                // rendering.
                if (connectCheckout == null) {
                    ifViewAttached { view -> view.close() }
                    return
                }
                val modelOrderProducts: List<ConnectBasketCheckoutProduct> = connectManager.getOrderedBringModelProducts(connectCheckout.checkoutProducts)

                // check if there are products returned
                if (modelOrderProducts.isEmpty()) {
                    // An empty product list still renders rather than closing, with null
                    // itemsToRemove.
                    ifViewAttached { view: BringConnectOrderSuccessfulView -> view.render(BringConnectOrderSuccessfulViewSate(null)) }
                    return
                }

                // set items to be removed
                val returnedItems = itemsStringifier.getItemsToRemoveSpannable(modelOrderProducts)
                // Only the second component of the stringifier's result reaches the view state.
                ifViewAttached { view -> view.render(BringConnectOrderSuccessfulViewSate(returnedItems.second)) }
            }
            ConnectOrderSuccessfulType.TRANSFER_SUCCESSFUL -> {
                // check has transfer
                val connectTransfer = connectModel.connectTransfer
                if (connectTransfer == null) {
                    ifViewAttached { view -> view.close() }
                    return
                }
                val modelOrderProducts: List<ConnectBasketCheckoutProduct> = connectManager.getOrderedBringModelProducts(connectTransfer.transferProducts)
                if (modelOrderProducts.isEmpty()) {
                    ifViewAttached { view: BringConnectOrderSuccessfulView -> view.render(BringConnectOrderSuccessfulViewSate(null)) }
                    return
                }
                // set items to be removed
                val returnedItems = itemsStringifier.getItemsToRemoveSpannable(modelOrderProducts)
                ifViewAttached { view -> view.render(BringConnectOrderSuccessfulViewSate(returnedItems.second)) }
            }
        }
    }

    fun finishAfterSuccessfullOrder(removeItemsFromModel: Boolean) {
        // The manager is told first whether to remove items, and the view closes only after that
        // call returns.
        connectManager.finishAfterSuccessFullOrder(removeItemsFromModel)
        ifViewAttached { it.close() }
    }

}
