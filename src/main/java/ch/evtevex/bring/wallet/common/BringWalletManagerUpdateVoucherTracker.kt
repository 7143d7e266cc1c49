/*
 * Runs after a voucher change is stored. When the Optional holds the voucher, it records a save
 * event with the voucher's uuid, using an empty string if the uuid is missing.
 */
package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.wallet.common.model.BringVoucher

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

/**
 * Tracks a saved voucher once the wallet manager stored the change.
 */
class BringWalletManagerUpdateVoucherTracker(private val walletManager: BringWalletManager) : Consumer<Optional<*>> {

    override fun accept(value: Optional<*>) {
        if (value.isPresent) {
            val trackingManager = walletManager.trackingManager
            val voucher = value.get() as BringVoucher
            trackingManager.userBehaviourTracker.trackWalletSaveVoucher(voucher.uuid ?: "")
        }
    }
}
