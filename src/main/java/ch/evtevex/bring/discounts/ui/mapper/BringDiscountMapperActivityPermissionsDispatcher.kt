/*
 * Holds the permission list requested when location starts; here that is fine location only.
 */
package ch.evtevex.bring.discounts.ui.mapper

internal object BringDiscountMapperActivityPermissionsDispatcher {

    val PERMISSION_STARTLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")
}
