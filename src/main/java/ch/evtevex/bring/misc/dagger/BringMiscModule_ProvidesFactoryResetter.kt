/*
 * Hands Dagger the BringMessageSettings taken from its own provider unchanged, after
 * checkNotNullFromProvides, which throws if the provider returned null, so get() never returns
 * null.
 */
package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.messages.BringMessageSettings
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class `BringMiscModule_ProvidesFactoryResetter$Bring_Misc_bringProductionUploadFactory`(
    @JvmField val messageSettingsProvider: Provider<BringMessageSettings>
) : Factory<BringMessageSettings> {

    override fun get(): BringMessageSettings {
        val settings = messageSettingsProvider.get()
        Preconditions.checkNotNullFromProvides(settings)
        return settings
    }
}
