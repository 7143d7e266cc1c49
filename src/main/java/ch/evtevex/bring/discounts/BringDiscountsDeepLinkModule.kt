/*
 * Marks an empty internal class as a DeepLinkDispatch module for discounts.
 */
package ch.evtevex.bring.discounts

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
internal class BringDiscountsDeepLinkModule
