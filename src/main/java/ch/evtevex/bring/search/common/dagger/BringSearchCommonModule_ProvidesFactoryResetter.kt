/*
 * Dagger factory that returns the local search store from its provider as an untyped value and
 * throws if the provider yields null.
 */
package ch.evtevex.bring.search.common.dagger

import ch.evtevex.bring.search.common.store.BringLocalSearchStore
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class `BringSearchCommonModule_ProvidesFactoryResetter$Bring_Search_Common_bringProductionUploadFactory`(
  public val localStoreProvider: Provider<BringLocalSearchStore>
) : Factory<Any> {
  override fun `get`(): Any = Preconditions.checkNotNullFromProvides(localStoreProvider.`get`())
}
