/*
 * Describes the activity's inner Dagger module to the graph: it may inject members of the delivery
 * address activity, lists no static injections or includes, overrides nothing, is incomplete and
 * is a library module.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import dagger.internal.ModuleAdapter

class `BringConnectDeliveryAddressActivity$BringConnectLoginOptionsModule$$ModuleAdapter` : ModuleAdapter<BringConnectDeliveryAddressActivity.BringConnectLoginOptionsModule>(
    BringConnectDeliveryAddressActivity.BringConnectLoginOptionsModule::class.java, INJECTS, STATIC_INJECTIONS,
    false /*overrides*/,
    INCLUDES, false /*complete*/, true /*library*/){
  internal companion object {
      private val INJECTS = arrayOf<String>(
          "members/ch.evtevex.bring.connect.ui.loginoptions.BringConnectDeliveryAddressActivity"
      )
      private val STATIC_INJECTIONS = arrayOf<Class<*>>(
      )
      private val INCLUDES = arrayOf<Class<*>>(
      )
  }
}
