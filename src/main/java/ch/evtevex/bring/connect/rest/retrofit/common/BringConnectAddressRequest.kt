/*
 * Holds one postal and contact address as fourteen values, all nullable, so any of them may be
 * left unset. The class has no logic of its own.
 */
package ch.evtevex.bring.connect.rest.retrofit.common

/**
 * As a data class, two instances with equal field values are equal, and copy can change one field,
 * such as floor, while keeping the rest.
 */
data class BringConnectAddressRequest(val gender: String?,
                                      val firstname: String?,
                                      val lastname: String?,
                                      val companyName: String?,
                                      val street: String?,
                                      val streetNumber: String?,
                                      val zip: String?,
                                      val city: String?,
                                      val email: String?,
                                      val elevator: Boolean?,
                                      val floor: String?,
                                      val hint: String?,
                                      val phonenumber: String?,
                                      val department: String?)
