package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.evtevex.bring.R
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureBannerState

@Composable
fun BrochureGalleryBanners(
	state: BrochureBannerState?,
	onNavigateToList: () -> Unit,
	onOnboardingDismissedByUser: () -> Unit,
	onDismiss: () -> Unit,
) {
	// A null state renders nothing.
	when (state) {
		null -> return
		is BrochureBannerState.Error -> return  // no banner for errors
		is BrochureBannerState.Add2ListMode -> ListActionBanner(
			type = ListActionType.A2L_MODE,
			message = stringResource(R.string.BROCHURE_ADD_TO_LIST_INTRO_COPY),
			onAction = null,
			onDismiss = onDismiss,
		)
		is BrochureBannerState.LinkoutMode -> ListActionBanner(
			type = ListActionType.LINKOUT,
			message = stringResource(R.string.BROCHURE_ADD_TO_LIST_CHANGED_MODE_TITLE_LINKOUTS),
			onAction = null,
			onDismiss = onDismiss,
		)
		is BrochureBannerState.ListAction -> {
			// Only ADD and REMOVE may reach this branch; the other types throw during composition,
			// so a ListAction state must never carry them.
			val text = when (state.type) {
				ListActionType.ADD -> stringResource(R.string.BROCHURE_ADD_TO_LIST_SNACKBAR_COPY, state.itemName) + "."
				ListActionType.REMOVE -> stringResource(R.string.BROCHURE_DELETE_FROM_LIST_SNACKBAR_COPY, state.itemName) + "."
				ListActionType.LINKOUT, ListActionType.A2L_MODE ->
					error("Impossible: LINKOUT/A2L_MODE should use dedicated BrochureBannerState variants")
			}
			// Only an ADD banner is clickable and opens the list; a REMOVE banner only offers
			// dismissal.
			ListActionBanner(
				type = state.type,
				message = text,
				onAction = if (state.type == ListActionType.ADD) onNavigateToList else null,
				onDismiss = onDismiss,
			)
		}
		is BrochureBannerState.Onboarding -> Add2ListOnboardingBanner(
			title = stringResource(R.string.BROCHURE_ADD_TO_LIST_INTRO_TITLE),
			message = stringResource(R.string.BROCHURE_ADD_TO_LIST_INTRO_COPY),
			onCloseClicked = onOnboardingDismissedByUser,
			onDismiss = onDismiss,
		)
	}
}
