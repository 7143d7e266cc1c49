/*
 * Empty marker class; its annotation brings this module under the deep-link dispatch processor.
 */
package ch.evtevex.bring.partners

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringPartnersDeepLinkModule {
}
