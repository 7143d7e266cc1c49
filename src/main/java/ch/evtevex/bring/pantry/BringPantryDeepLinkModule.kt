/*
 * Empty class that exists only to carry DeepLinkDispatch's module annotation.
 */
package ch.evtevex.bring.pantry

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
internal class BringPantryDeepLinkModule
