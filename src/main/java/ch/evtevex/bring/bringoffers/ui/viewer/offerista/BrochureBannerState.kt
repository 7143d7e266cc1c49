package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType

/**
 * Transient banner state. The Banner is hidden when this state is `null`.
 */
sealed interface BrochureBannerState {

	data class ListAction(val type: ListActionType, val itemName: String) : BrochureBannerState

	data class Error(val actionType: ListActionType) : BrochureBannerState

	/**
	 * Payload-free banners are data objects, so repeated emissions of the same mode compare equal.
	 */
	data object LinkoutMode : BrochureBannerState
	data object Add2ListMode : BrochureBannerState
	/**
	 * autoDismiss defaults to true, so Onboarding() equals Onboarding(true).
	 */
	data class Onboarding(val autoDismiss: Boolean = true) : BrochureBannerState
}
