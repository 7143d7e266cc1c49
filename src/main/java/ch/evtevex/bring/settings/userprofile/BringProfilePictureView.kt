package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringProfilePictureView : BringMviView<BringProfilePictureViewState> {

    /**
     * Only the event matters for the Boolean relays; openPremiumActivatorIntent carries true for
     * the info screen and false for the upgrade screen.
     */
    val userRegisterIntent: PublishRelay<Boolean>
    val userSetupIntent: PublishRelay<Boolean>
    val openPlayStoreIntent: PublishRelay<Boolean>
    val openPremiumActivatorIntent: PublishRelay<Boolean>
    val navigationIntent: PublishRelay<BringUserProfileMenuItem>
    val loadMenuIntent: PublishRelay<Boolean>
}
