package ch.evtevex.bring.wallet

import com.airbnb.deeplinkdispatch.DeepLinkModule

/**
 * Defines the package to scan for '@DeepLink' annotations.
 */
@DeepLinkModule()
class BringWalletDeepLinkModule
