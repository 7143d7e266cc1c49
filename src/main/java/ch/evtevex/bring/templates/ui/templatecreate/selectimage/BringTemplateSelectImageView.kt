/*
 * Declares the view for the stock image selection screen, which renders a
 * BringTemplateSelectImageViewState.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import ch.evtevex.bring.base.mvi.BringMviView

interface BringTemplateSelectImageView : BringMviView<BringTemplateSelectImageViewState>
