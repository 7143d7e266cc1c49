package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.common.offers.ui.events.OffersEvent
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Each relay carries one user action out of the view. Boolean and Unit relays signal only that the
 * action happened, while the others carry the event it refers to.
 */
interface BringOffersFrontView : BringMviView<BringOffersFrontViewState> {

    val loadOffersFrontIntent: PublishRelay<Boolean>
    val refreshIntent: Observable<Boolean>
    val fetchDetectedCityNameIntent: PublishRelay<Unit>
    val tabSelectedIntent: PublishRelay<Boolean>

    val selectIndustryFilter: PublishRelay<OffersEvent.SelectIndustryFilter>
    val openBrochure: PublishRelay<OffersEvent.OpenBrochure>
    val openBrochureFromHeroBanner: PublishRelay<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner>
    val openBrochureListFromHeroBanner: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner>
    val openDeeplinkFromHeroBannerIntent: PublishRelay<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner>
    val favouriteCompanyEvent: PublishRelay<OffersEvent.CompanyFavourite>
    val favouriteBrochureEvent: PublishRelay<OffersEvent.BrochureFavourite>
    val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>
    /**
     * Carries the state the reload starts from; its provider configuration decides whether only
     * the discount counts or the whole discount modules are reloaded.
     */
    val reloadDiscountModules: PublishRelay<BringOffersFrontViewState>
    val viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters>
    val onChangeZipCodeButtonClick: PublishRelay<Unit>

    /**
     * The four permission answers (granted, maybe later, denied, never ask again) each have their
     * own relay.
     */
    val locationGrantedIntent: PublishRelay<Boolean>
    val locationMaybeLaterIntent: PublishRelay<Boolean>
    val locationDeniedIntent: PublishRelay<Boolean>
    val locationNeverAskAgainIntent: PublishRelay<Boolean>
}
