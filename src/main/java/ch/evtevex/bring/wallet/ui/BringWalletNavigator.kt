/*
 * Holds app-wide wallet navigation state as a singleton, broadcasting navigation destinations and
 * progress-dialog visibility to subscribers through relays.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import ch.evtevex.bring.base.dialogs.BringToastService
import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringWalletNavigator @Inject constructor(
    val toastService: BringToastService,
    val context: Context,
) {

    /**
     * PublishRelay does not replay, so a destination sent while nobody is subscribed is dropped.
     */
    val destination: PublishRelay<NavigationDestination> = PublishRelay.create()

    val showProgressDialog: PublishRelay<Boolean> = PublishRelay.create()

    fun navigate(destination: NavigationDestination) {
        this.destination.accept(destination)
    }
}
