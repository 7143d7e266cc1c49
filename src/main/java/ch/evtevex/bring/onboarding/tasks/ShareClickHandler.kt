/*
 * Maps share-screen clicks to ShareEvent values pushed into the fragment's shareEvent relay:
 * cancelling becomes a skip, the social and email buttons carry their type or address along, and
 * member clicks are ignored.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent

fun shareClickHandler(fragment: BringOnboardingTasksFragment): (BringShareListClickEvent) -> Unit {
    return {
        when (it) {
            is BringShareListClickEvent.MemberClicked -> {}
            BringShareListClickEvent.CancelShare -> {
                fragment.shareEvent.accept(ShareEvent.SkipShare)
            }

            is BringShareListClickEvent.SocialShareButtonPressed -> {
                fragment.shareEvent.accept(ShareEvent.SocialShare(it.type))
            }

            is BringShareListClickEvent.EmailSharePressed -> {
                fragment.shareEvent.accept(ShareEvent.EmailShare(it.email))
            }
        }

    }
}
