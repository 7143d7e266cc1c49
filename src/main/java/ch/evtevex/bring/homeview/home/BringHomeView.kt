/*
 * Declares the streams a home screen view offers its presenter, and each ViewIntentBinder class
 * here returns one of these members unchanged. Most members are PublishRelays, which the view
 * pushes values into and which never error or complete. A PublishRelay delivers a value only to
 * subscribers present when it is emitted, so binding must happen before the view emits or those
 * values are lost.
 */
package ch.evtevex.bring.homeview.home

import android.net.Uri
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.homeview.home.event.BringRetailerOnMainEvent
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

interface BringHomeView : BringMviView<BringHomeViewState> {

    val onRefreshIntent: PublishRelay<Boolean>

    /**
     * This is the only member typed as a plain Observable, so callers can subscribe to it but
     * cannot push values into it.
     */
    val searchViewStateIntent: Observable<Int>

    val scrollToSectionIntent: PublishRelay<String>

    val onDragRecentlySelectionIntent: PublishRelay<RecentlyEditDragEvent>

    val homeViewResumed: PublishRelay<Boolean>

    val itemEvents: PublishRelay<ItemEvent>

    val menuItemIntent: PublishRelay<BringViewMenuItem.ActionMenuItem>

    val offersBrochureClicked: PublishRelay<OffersEvent.OpenBrochure>

    val walletEvents: PublishRelay<BringWalletOnMainEvent>

    val discountActivatorEvent: PublishRelay<OpenProviderChooserEvent>

    val retailerEvents: PublishRelay<BringRetailerOnMainEvent>

    val moreOffersClicked: PublishRelay<Boolean>

    val openSpecialsPage: PublishRelay<String>

    val navigationEvents: PublishRelay<NavigationEvent>

    val listSwitchIntent: PublishRelay<String>

    val addItemFromDeeplink: PublishRelay<Uri>
}
