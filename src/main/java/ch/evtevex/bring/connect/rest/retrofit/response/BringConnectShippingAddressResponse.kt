/*
 * Models a shipping address as received: recipient name, contact, street, floor and company
 * fields, each a nullable String except the non-null Boolean elevator.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringConnectShippingAddressResponse(
    val city: String?,
    val elevator: Boolean,
    val firstname: String?,
    val floor: String?,
    val hint: String?,
    val lastname: String?,
    val phonenumber: String?,
    val street: String?,
    val streetNumber: String?,
    val gender: String?,
    val zip: String?,
    val email: String?,
    val companyName: String?,
    val department: String?
)
