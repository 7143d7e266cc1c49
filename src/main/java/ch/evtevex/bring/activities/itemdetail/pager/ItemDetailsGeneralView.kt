/*
 * View contract for the general tab, where render receives an ItemDetailsGeneralViewModel.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.base.activities.base.BringMvpView

interface ItemDetailsGeneralView : BringMvpView<ItemDetailsGeneralViewModel>
