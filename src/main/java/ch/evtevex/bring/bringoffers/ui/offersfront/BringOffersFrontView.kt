package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.discounts.model.BringDiscountCategory
import ch.evtevex.bring.discounts.model.DiscountGroupDescription
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Industry
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Each relay carries one user action out of the view. Unit relays signal only that the action
 * happened, while the others carry the value it refers to.
 */
interface BringOffersFrontView : BringMviView<BringOffersFrontViewState> {

    val loadOffersFrontIntent: PublishRelay<Unit>
    val refreshIntent: Observable<Boolean>
    val fetchDetectedCityNameIntent: PublishRelay<Unit>
    val tabSelectedIntent: PublishRelay<Unit>

    val selectIndustryFilter: PublishRelay<Industry?>
    val openBrochure: PublishRelay<Brochure>
    val openBrochureFromHeroBanner: PublishRelay<Int>
    val openBrochureListFromHeroBanner: PublishRelay<Unit>
    val openDeeplinkFromHeroBannerIntent: PublishRelay<Int>
    val favouriteCompanyEvent: PublishRelay<String>
    /**
     * The category may be null when a brochure is favourited outside any discount category.
     */
    val favouriteBrochureEvent: PublishRelay<Pair<String, BringDiscountCategory?>>
    val assignDiscountEvent: PublishRelay<Pair<DiscountGroupDescription, BringDiscountCategory>>
    val reloadDiscountModules: PublishRelay<Unit>
    val viewProviderDetailsEvent: PublishRelay<String>
    val onChangeZipCodeButtonClick: PublishRelay<Unit>

    /**
     * The four permission answers (granted, maybe later, denied, never ask again) each have their
     * own relay.
     */
    val locationGrantedIntent: PublishRelay<Unit>
    val locationMaybeLaterIntent: PublishRelay<Unit>
    val locationDeniedIntent: PublishRelay<Unit>
    val locationNeverAskAgainIntent: PublishRelay<Unit>
}
