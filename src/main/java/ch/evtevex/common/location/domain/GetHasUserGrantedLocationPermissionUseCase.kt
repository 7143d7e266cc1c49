/*
 * Declares one invoke operator returning Boolean, so implementations are called like functions.
 */
package ch.evtevex.common.location.domain

interface GetHasUserGrantedLocationPermissionUseCase {
  operator fun invoke(): Boolean
}
