/*
 * Opens the discount detail screen by building an explicit intent for
 * BringDiscountDetailedViewActivity on the navigator's activity. It adds the provider id and the
 * selected discount type, launches the intent through the activity's result callback, and then
 * sets custom enter and exit animations.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewActivity
import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewParameter
import io.reactivex.rxjava3.functions.Consumer

class OpenDiscountDetailsConsumer(
		val interactor: BringDiscountProviderLandingInteractor,
) : Consumer<BringDiscountDetailedViewParameter> {

	override fun accept(detailedViewParameter: BringDiscountDetailedViewParameter) {
		val activity = interactor.navigator.activity
		val intent = Intent(activity, BringDiscountDetailedViewActivity::class.java)
		intent.putExtra("SelectedProviderId", detailedViewParameter.providerId)
		// The enum is sent as its ordinal, so the receiving screen must read an Int, and the enum
		// order must stay the same on both sides.
		intent.putExtra("SelectedDiscountType", detailedViewParameter.selectedDiscountType.ordinal)
		activity.onDiscountDetailedActivityResultCallback.launch(intent, null)
		activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
	}
}
