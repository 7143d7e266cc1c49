/*
 * An Exception subclass that only passes a nullable message and cause to its superclass.
 */
package ch.evtevex.common.lib.rest.service

class BringServiceException(message: String?, cause: Throwable?) : Exception(message, cause)
