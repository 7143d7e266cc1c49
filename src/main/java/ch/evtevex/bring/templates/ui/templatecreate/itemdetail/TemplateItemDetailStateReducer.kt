/*
 * The MVI reducer contract for the template item detail view state.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviReducer

interface TemplateItemDetailStateReducer : BringMviReducer<TemplateItemDetailViewState>
