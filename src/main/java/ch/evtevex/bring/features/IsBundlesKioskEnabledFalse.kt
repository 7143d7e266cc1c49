/*
 * A feature check that always answers false, fitting the function parameter of isFeatureEnabled.
 */
package ch.evtevex.bring.features

object IsBundlesKioskEnabledFalse : () -> Boolean {
   override fun invoke(): Boolean {
      return false
   }
}
