/*
 * Shows the navigator's progress dialog whenever a sync result is emitted; the result's value is
 * ignored.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Consumer

class ShowProgressDialogConsumer(
  private val interactor: BringSpecialsLandingInteractor
) : Consumer<SyncResult> {

  override fun accept(t: SyncResult) {
    interactor.navigator.showProgressDialog()
  }
}
