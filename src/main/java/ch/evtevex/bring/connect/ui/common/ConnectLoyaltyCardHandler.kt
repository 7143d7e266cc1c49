/*
 * Reads a loyalty card extra from an incoming intent and hands it to a consumer once the given
 * lifecycle reaches ON_START, so delivery waits until the screen has started.
 */
package ch.evtevex.bring.connect.ui.common

import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import io.reactivex.functions.Consumer

fun parseLoyaltyCardFromIntent(
    lifecycle: Lifecycle,
    intent: Intent?,
    addLoyaltyCardIntent: Consumer<BringLoyaltyCard>
) {
    // Does nothing when the intent is null or has no "loyaltyCard" parcelable.
    intent?.getParcelableExtra<BringLoyaltyCard>("loyaltyCard")?.let { loyaltyCard ->
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun updateCard() {
                // The observer removes itself before delivering, so the card is passed on once
                // only.
                lifecycle.removeObserver(this)
                addLoyaltyCardIntent.accept(loyaltyCard)
            }
        })
    }
}
