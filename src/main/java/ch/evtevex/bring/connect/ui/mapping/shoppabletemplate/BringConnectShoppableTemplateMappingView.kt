/*
 * Declares the streams that the template mapping presenter subscribes to, and the state type this
 * view renders.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import androidx.navigation.NavDirections
import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import io.reactivex.Observable

interface BringConnectShoppableTemplateMappingView : BringMvpView<BringConnectShoppableTemplateMappingViewState> {
    /**
     * Each emitted string starts a mapping load for a template; this is the only stream that leads
     * to state changes.
     */
    fun loadMappingForTemplateIntent(): Observable<String>
    fun openTemplateLinkout(): Observable<BringTemplateContent>
    val openMappingProductDetailIntent: Observable<OpenProductEvent>
    val addRemoveConnectProductIntent: Observable<AddRemoveProductEventWithMode>
    fun openMoreResultsIntent(): Observable<NavDirections>
}
