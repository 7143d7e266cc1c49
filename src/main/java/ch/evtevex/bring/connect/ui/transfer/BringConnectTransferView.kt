/*
 * Declares the transfer screen as an MVP view of nullable BringConnectTransferViewSate.
 */
package ch.evtevex.bring.connect.ui.transfer

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectTransferView : BringMvpView<BringConnectTransferViewSate?>
