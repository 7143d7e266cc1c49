/*
 * Picks which view intent stream a presenter binds to, using a numeric class id fixed at
 * construction. The view is cast to the matching view type, and its stream is widened to
 * Observable<Any>.
 */
package ch.evtevex.bring.ad.promotedsections

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsView
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationView
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyView
import io.reactivex.rxjava3.core.Observable

class BringPromotedSectionViewIntentBinder(
    private val classId: Int,
) : MviPresenter.ViewIntentBinder<BringMviView<*>, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: BringMviView<*>): Observable<Any> {
        // Ids 1 and 2 select specific views. Every other id casts to the template view, so a view
        // of another type throws ClassCastException.
        return when (classId) {
            1 -> (view as BringItemDetailsView).navigationEvents
            2 -> (view as BringPremiumConfigurationView).inspirationsBadgeToggled
            else -> (view as BringTemplateApplyView).itemClickedIntent
        } as Observable<Any>
    }
}
