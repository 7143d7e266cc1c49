/*
 * Marks reducers that work on the template editor's view state.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.mvi.BringMviReducer

interface CreateTemplateStateReducer : BringMviReducer<BringTemplateCreateViewState>
