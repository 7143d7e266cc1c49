/*
 * Camera permission the scan fragment checks and requests before scanning.
 */
@file:JvmName("BringLoyaltyCardScanFragmentPermissionsDispatcher")

package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import android.Manifest

@JvmField
val PERMISSION_STARTSCAN = arrayOf(Manifest.permission.CAMERA)
