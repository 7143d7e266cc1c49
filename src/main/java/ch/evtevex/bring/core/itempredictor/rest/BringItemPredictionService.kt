/*
 * Requests an icon and section prediction for an item key, sending the catalog locale as a header,
 * and maps each HTTP outcome to a prediction variant. Non-2xx responses and missing bodies become
 * Failed, both fields blank becomes NoPrediction, and anything else becomes Successful. Stream
 * errors are logged and replaced with Failed, so the returned Single does not emit errors.
 */
package ch.evtevex.bring.core.itempredictor.rest

import ch.evtevex.bring.core.itempredictor.model.BringItemDetailPrediction
import ch.evtevex.bring.core.itempredictor.rest.retrofit.RetrofitBringItemPredictionService
import ch.evtevex.bring.core.itempredictor.rest.retrofit.request.BringItemPredictionRequest
import ch.evtevex.bring.utils.localeToBcp47Language
import io.reactivex.Single
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringItemPredictionService @Inject constructor(private val rest: RetrofitBringItemPredictionService) {


	/**
	 * Returns the predicted icon and target section for the given item key in the given catalog locale.
	 */
	fun predictItemDetails(itemKey: String, catalogLocale: Locale): Single<BringItemDetailPrediction> {
		return rest.requestItemPrediction(
			catalogLocale.localeToBcp47Language(),
			BringItemPredictionRequest(itemKey)
		)
			.map {
				if (it.isSuccessful) {
					val body = it.body()
					if (body != null) {
						// NoPrediction requires both fields to be blank, so an empty icon with a
						// section set still yields Successful.
						if (body.iconPrediction.isBlank() && body.sectionPrediction.isBlank()) {
							BringItemDetailPrediction.NoPrediction()
						} else {
							BringItemDetailPrediction.Successful(
								itemKey = itemKey,
								iconPrediction = body.iconPrediction,
								sectionPrediction = body.sectionPrediction
							)
						}
					} else {
						BringItemDetailPrediction.Failed()
					}
				} else {
					BringItemDetailPrediction.Failed()
				}
			}
			.doOnSuccess { prediction ->
				if (prediction is BringItemDetailPrediction.Successful) {
					Timber.i("item prediction for $itemKey: $prediction")
				} else if (prediction is BringItemDetailPrediction.NoPrediction) {
					Timber.i("no item prediction for $itemKey: $prediction")
				} else {
					Timber.i("item prediction failed for $itemKey: $prediction")
				}
			}
			.doOnError { e -> Timber.i(e, "item prediction failed for $itemKey") }
			.cast(BringItemDetailPrediction::class.java)
			.onErrorReturnItem(BringItemDetailPrediction.Failed())
	}
}
