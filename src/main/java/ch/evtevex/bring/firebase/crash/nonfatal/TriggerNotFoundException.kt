/*
 * A Throwable subclass that carries only a nullable message.
 */
package ch.evtevex.bring.firebase.crash.nonfatal

class TriggerNotFoundException(s: String?) : Throwable(s)
