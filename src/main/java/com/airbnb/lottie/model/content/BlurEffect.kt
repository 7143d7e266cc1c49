/*
 * Turns an optional discount into a Single that yields an Optional. A provider configuration is
 * fetched only for a started discount whose end lies after now; any other input yields an empty
 * Optional. Separately, accept records an analytics event. Each method casts the stored object to
 * its own interactor type, so a call on a mismatched object throws ClassCastException.
 */
package com.airbnb.lottie.model.content

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsInteractor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.`BringItemDetailsInteractor$loadDiscount$1$1$1`
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyInteractor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import org.joda.time.base.AbstractInstant

// Holds the interactor this callback works on: a template apply interactor for accept, an item details interactor for apply.
class BlurEffect(@JvmField val blurriness: Any) : Function<Optional<*>, Single<*>>, Consumer<String> {

    /**
     * The received string is ignored, so each call sends the same event with a null label.
     */
    override fun accept(it: String) {
        (blurriness as BringTemplateApplyInteractor).bringFirebaseAnalyticsTracker.trackGAEvent("TemplateApply", "ListChooser_Select", null)
    }

    override fun apply(discount: Optional<*>): Single<*> {
        val interactor = blurriness as BringItemDetailsInteractor
        // An empty Optional, or a discount without activeFrom, skips the lookup and reaches the
        // empty result below.
        if (discount.isPresent && (discount.get() as BringDiscount).activeFrom != null) {
            val bringDiscount = discount.get() as BringDiscount
            if (bringDiscount.activeFrom != null) {
                val activeTo: AbstractInstant? = bringDiscount.activeTo
                // A discount with no end, or one whose end is already past, also yields the empty
                // result.
                if (activeTo != null && activeTo.isAfterNow) {
                    // The lookup uses the discount's providerId, and the whole Optional is handed
                    // to the mapper.
                    return interactor.discountsManager.getDiscountProviderConfiguration((discount.get() as BringDiscount).providerId)
                        .map(`BringItemDetailsInteractor$loadDiscount$1$1$1`(discount))
                }
            }
        }
        // Wraps the empty case in a Single, so callers get a value rather than an error.
        return Single.just(Optional.empty<Any>())
    }
}
