package ch.evtevex.bring.dagger

import android.content.Context

import ch.evtevex.bring.intro.BringIntroPreferences

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
public class `BringApplicationModule_ProvidesFactoryReset$Bring_productionReleaseFactory`(
    @JvmField val contextProvider: Provider<Context>,
) : Factory<BringIntroPreferences> {
  override fun `get`(): BringIntroPreferences {
    return BringIntroPreferences(contextProvider.get())
  }
}
