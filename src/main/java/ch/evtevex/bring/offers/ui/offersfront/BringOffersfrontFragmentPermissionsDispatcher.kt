/*
 * Lists the fine location permission whose rationale state the offers front checks.
 */
@file:JvmName("BringOffersfrontFragmentPermissionsDispatcher")

package ch.evtevex.bring.offers.ui.offersfront

@JvmField
val PERMISSION_STARTLOCATION: Array<String> = arrayOf("android.permission.ACCESS_FINE_LOCATION")
