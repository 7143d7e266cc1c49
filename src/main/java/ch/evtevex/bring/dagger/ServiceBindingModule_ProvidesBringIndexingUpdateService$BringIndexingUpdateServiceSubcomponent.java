/*
 * Declares the Dagger subcomponent that injects a BringIndexingUpdateService, with a nested
 * Factory interface through which that injector is created.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.appindexing.BringIndexingUpdateService;

import dagger.android.AndroidInjector;

public interface ServiceBindingModule_ProvidesBringIndexingUpdateService$BringIndexingUpdateServiceSubcomponent extends AndroidInjector<BringIndexingUpdateService>
{
	public interface Factory extends AndroidInjector.Factory<BringIndexingUpdateService>
	{
	}
}
