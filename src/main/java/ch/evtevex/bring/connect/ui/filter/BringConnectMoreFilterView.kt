/*
 * Binds the filter list view to the presenter's Loaded or Error state.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectMoreFilterView : BringMvpView<BringConnectMoreFilterPresenter.BringConnectFilterViewState>
