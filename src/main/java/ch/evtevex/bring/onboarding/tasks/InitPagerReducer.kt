package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.share.invitations.ui.BringShareListCell
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

/**
 * Replaces the share options with one button cell per share type, in the order given, and keeps
 * the rest of the state.
 */
class InitPagerReducer(
	private val socialShareOptions: List<SocialShareType>
) : BringMviReducer<BringOnboardingTasksViewState> {

	/**
	 * An empty list clears the options. The when has no else branch, so a new SocialShareType
	 * needs its own cell here.
	 */
	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState =
		previousState.copy(
			shareScreenState = previousState.shareScreenState.copy(
				shareOptions = socialShareOptions.map { option ->
					when (option) {
						SocialShareType.WHATSAPP -> {
							BringShareListCell.ShareButtonCell(
								option = option,
								iconRes = R.drawable.ic_share_wa,
								backgroundColorRes = R.color.green_secondary_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_WHATSAPP,
								textColorRes = R.color.white_100
							)
						}

						// Facebook alone uses a white background, so its text is dark while the
						// others use white text.
						SocialShareType.FACEBOOK -> {
							BringShareListCell.ShareButtonCell(
								option = option,
								iconRes = R.drawable.ic_share_meta,
								backgroundColorRes = R.color.white_100,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_FACEBOOK,
								textColorRes = R.color.black_600
							)
						}

						SocialShareType.SMS -> {
							BringShareListCell.ShareButtonCell(
								option = option,
								iconRes = R.drawable.ic_share_sms,
								backgroundColorRes = R.color.blue_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_SMS,
								textColorRes = R.color.white_100
							)
						}

						SocialShareType.MORE -> {
							BringShareListCell.ShareButtonCell(
								option = option,
								iconRes = R.drawable.ic_share_more,
								backgroundColorRes = R.color.black_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_OTHER,
								textColorRes = R.color.white_100
							)
						}
					}
				}
			)
		)
}
