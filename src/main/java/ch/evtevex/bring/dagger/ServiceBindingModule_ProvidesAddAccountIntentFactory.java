/*
 * Supplies an Intent to Dagger: each get() call fetches a Context from its provider and passes it
 * to ServiceBindingModule.providesAddAccountIntent.
 */
package ch.evtevex.bring.dagger;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceBindingModule_ProvidesAddAccountIntentFactory implements Factory<Intent>
{
	private Provider<Context> contextProvider;
	
	public ServiceBindingModule_ProvidesAddAccountIntentFactory(final Provider<Context> contextProvider)
	{
		this.contextProvider = contextProvider;
	}
	
	@Override
	public Intent get()
	{
		return ServiceBindingModule_ProvidesAddAccountIntentFactory
				.providesAddAccountIntent(this.contextProvider.get());
	}
	
	public static Intent providesAddAccountIntent(final Context context)
	{
		final Intent intent = ServiceBindingModule.providesAddAccountIntent(
				context);
		// A null Intent from the module fails here with a NullPointerException carrying this
		// message, because the binding is not marked nullable.
		Preconditions.checkNotNull(intent,
				"Cannot return null from a non-@Nullable @Provides method");
		return intent;
	}
}
