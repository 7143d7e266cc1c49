package ch.evtevex.bring.activities

import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/*
Shared callback: as Consumer it opens Bring for a BringMainActivity after a failed startup,
as Function it adds or removes the discount of a BringDiscountDetailsDialog.
*/
class BringMainActivityPerformBringStartup3(private val target: Any) : Consumer<Any>, Function<Any, Any> {
  /**
   * Used as the startup error consumer. The throwable is ignored and Bring starts with the stored
   * list uuid.
   */
  override fun accept(value: Any) {
      val activity = target as BringMainActivity
      activity.bringDeeplinkNavigator.startBring(activity.openListUuid)

  }

  /**
   * Valid only when target is a BringDiscountDetailsDialog. The cast throws for any other target.
   */
  override fun apply(value: Any): Any {
      val dialog = target as BringDiscountDetailsDialog
      val discountsManager = dialog.discountsManager
      val currentStatus = dialog.currentStatus
      return discountsManager.addOrRemoveDiscounts(dialog.discount, currentStatus)

  }
}
