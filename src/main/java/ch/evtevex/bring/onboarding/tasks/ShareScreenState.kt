package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.ui.BringShareListCell

// States
data class ShareScreenState(
	val socialShareOptions: List<BringShareListCell.ShareButtonCell>,
	val shareExecuted: Boolean)
