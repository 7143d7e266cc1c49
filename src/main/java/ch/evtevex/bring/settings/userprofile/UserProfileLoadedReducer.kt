/*
 * Builds the profile screen's cell list from the user, premium status and flags given at
 * construction, replacing the previous cells and greeting. The account cell comes first, then the
 * optional banner, verification, premium, recommend and year-in-review cells, and last the
 * previous state's menu item cells, unchanged.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.premium.BringPremiumStatus

class UserProfileLoadedReducer(private val anonymous: Boolean,
                               private val premiumStatus: BringPremiumStatus,
                               private val userNeedsVerification: Boolean,
                               private val user: BringUser?,
                               private val showRecommendAFriendProminently: Boolean,
                               private val statisticsMenuEnabled: Boolean,
                               private val hasBrazeBanner: Boolean) : BringMviReducer<BringProfilePictureViewState> {
    override fun reduce(previousState: BringProfilePictureViewState): BringProfilePictureViewState {

        val isPremiumActive = premiumStatus.isPremiumActive()

        // The greeting stays the anonymous title unless a non-anonymous user is present, so an
        // anonymous flag and a null user both leave it.
        var userGreeting: AndroidResourcePreferredText = AndroidResourcePreferredText(R.string.USER_PROFILE_ACCOUNT_ANONYMOUS_TITLE)

        // A non-anonymous state with a null user gets no account cell at all, so the header list
        // is empty.
        val accountCell: BringRecyclerViewCell? = if (anonymous) {
            UserProfileSignUpCell
        } else {
            if (user != null) {
                userGreeting = AndroidResourcePreferredText(R.string.ACCOUNT_USER_HELLO, listOf(user.name))
                UserProfileUserCell(user, isPremiumActive)
            } else {
                null
            }
        }
        val header = listOfNotNull<BringRecyclerViewCell>(accountCell)
        val verificationCell: BringRecyclerViewCell? = if (userNeedsVerification) {
            EmailVerificationActivatorCell()
        } else {
            null
        }

        // Expiring soon is checked first; for example, active premium that expires soon shows its
        // expiry, while inactive but eligible premium shows the cell with a null expiry.
        val premiumCell: BringRecyclerViewCell? = if (premiumStatus.willExpireSoon()) {
            PremiumActivatorCell(premiumStatus.expiryFormatted)
        } else if (!premiumStatus.isPremiumActive() && premiumStatus.isEligibleForPremium) {
            PremiumActivatorCell(null)
        } else {
            null
        }

        // Hidden while verification is pending, and the recommend cell below is hidden the same
        // way.
        val yearInReviewCell: BringRecyclerViewCell? = if (!userNeedsVerification && statisticsMenuEnabled) {
            YearInReviewCell()
        } else {
            null
        }

        val recommendInviteCell: BringRecyclerViewCell? = if (!userNeedsVerification && showRecommendAFriendProminently) {
            RecommandAFriendCell()
        } else {
            null
        }

        val brazeCell: BringRecyclerViewCell? = if(hasBrazeBanner) BrazeBanner else null

        // filterNotNull drops absent cells while keeping this fixed order after the header.
        val upperMenuCells: List<BringRecyclerViewCell> = header + arrayOf(brazeCell, verificationCell, premiumCell, recommendInviteCell, yearInReviewCell).filterNotNull()
        // The menu item cells are appended after the upper cells and also kept as the state's menu
        // item list, so later reduces can rebuild from them.
        return BringProfilePictureViewState(upperMenuCells + previousState.menuItemCells, previousState.menuItemCells, userGreeting)
    }
}
