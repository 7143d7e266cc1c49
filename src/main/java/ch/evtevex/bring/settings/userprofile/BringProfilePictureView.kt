package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringProfilePictureView : BringMviView<BringProfilePictureViewState> {

    /**
     * These relays carry Any, so only the event matters and the emitted value is not used.
     */
    val userRegisterIntent: PublishRelay<Any>
    val userSetupIntent: PublishRelay<Any>
    val openPlayStoreIntent: PublishRelay<Any>
    val openPremiumActivatorIntent: PublishRelay<Any>
    val navigationIntent: PublishRelay<Any>
    val loadMenuIntent: PublishRelay<Any>
}
