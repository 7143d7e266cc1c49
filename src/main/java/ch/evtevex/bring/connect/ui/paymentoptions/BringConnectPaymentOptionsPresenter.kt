/*
 * Loads the checkout payment methods from the connect manager and passes them to an attached view
 * as view states. The view gets Loading first, then a PaymentMethods state on the main thread. The
 * returned Single only signals success as true, because the method list reaches the screen through
 * render.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringConnectPaymentOptionsPresenter @Inject constructor(private val connectManager: BringConnectManager) :
    BringMvpBasePresenter<BringConnectPaymentOptionsView>() {

    fun getPaymentMethods(): Single<Boolean> {
        // Loading is rendered as soon as this is called, before anything subscribes.
        ifViewAttached { view -> view.render(ViewState.Loading) }

        return connectManager.getPaymentMethods().map {
            ViewState.PaymentMethods(it.defaultPaymentMethod, it.paymentMethods)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { methods -> ifViewAttached { view -> view.render(methods) } }
            .map { true }
    }

    sealed class ViewState {
        object Loading : ViewState()
        data class PaymentMethods(
            val default: ConnectCheckoutPaymentInformation.PaymentMethod?,
            val allowedMethods: List<ConnectCheckoutPaymentInformation.PaymentMethod>
        ) : ViewState()
    }
}
