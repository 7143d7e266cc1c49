package ch.evtevex.bring.wallet.ui

import android.content.Context

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(value = ["dagger.internal.codegen.ComponentProcessor"], comments = "https://dagger.dev")
class `BringWalletUIModule_ProvidesNavigator$Bring_Wallet_productionReleaseFactory`(
  @JvmField val contextProvider: Provider<Context>
) : Factory<BringWalletNavigator> {
  override fun `get`(): BringWalletNavigator = BringWalletNavigator(contextProvider.get())
}
