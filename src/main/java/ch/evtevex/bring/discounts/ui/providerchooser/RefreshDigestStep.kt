package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

// Shared step: as a function it reloads the digest for an interactor target,
// as a predicate it checks a template apply screen target for a current view state.
class RefreshDigestStep(private val target: Any) :
        Function<Boolean, Observable<out BringDiscountProviderChooserReducer>>,
        Predicate<Unit> {

    /**
     * The target must be the interactor, or the cast throws ClassCastException. The Boolean is
     * ignored.
     */
    override fun apply(t: Boolean): Observable<out BringDiscountProviderChooserReducer> {
        val interactor = target as BringDiscountProviderInteractor
        return interactor.discountsManager.loadDiscountDigestForPurchaseItems(
                interactor.listContentManager.listContentSnapshotBlocking.purchase
        )
    }

    /**
     * The target must be the template apply activity here. The Unit input carries nothing.
     */
    override fun test(t: Unit): Boolean {
        return (target as BringTemplateApplyActivity).currentViewState != null
    }

}
