/*
 * Checked exception that carries a message and a mandatory cause for service-layer failures.
 */
package ch.evtevex.bring.lib.rest.service

class BringServiceException constructor(message: String, cause: Throwable) : Exception(message, cause)
