/*
 * Replaces the share screen's options with button cells built from the given social share types,
 * in the same order. The wallet state and the finished flag stay as they were. Each type maps to
 * fixed icon, background, label and text color resources, and duplicate types yield duplicate
 * cells.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.ui.BringShareListCell
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

class InitPagerReducer(
	private val socialShareOptions: List<SocialShareType>
) : BringPureAction {

	override fun reduce(previousState: BringOnboardingTasksViewState): BringOnboardingTasksViewState =
		previousState.copy(
			shareScreenState = previousState.shareScreenState.copy(
				socialShareOptions = socialShareOptions.map { option ->
					when (option) {
						SocialShareType.Whatsapp -> {
							BringShareListCell.ShareButtonCell(
								icon = R.drawable.ic_share_wa,
								backgroundColor = R.color.green_secondary_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_WHATSAPP,
								textColor = R.color.white_100,
								shareType = option
							)
						}

						// Facebook uses a white background with dark text, unlike the other three,
						// which use white text on color.
						SocialShareType.Facebook -> {
							BringShareListCell.ShareButtonCell(
								icon = R.drawable.ic_share_meta,
								backgroundColor = R.color.white_100,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_FACEBOOK,
								textColor = R.color.black_600,
								shareType = option
							)
						}

						SocialShareType.Sms -> {
							BringShareListCell.ShareButtonCell(
								icon = R.drawable.ic_share_sms,
								backgroundColor = R.color.blue_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_SMS,
								textColor = R.color.white_100,
								shareType = option
							)
						}

						SocialShareType.Other -> {
							BringShareListCell.ShareButtonCell(
								icon = R.drawable.ic_share_more,
								backgroundColor = R.color.black_400,
								text = R.string.ONBOARDING_TASKS_LIST_SHARE_ACTION_OTHER,
								textColor = R.color.white_100,
								shareType = option
							)
						}
					}
				}
			)
		)
}
