/*
 * Exposes the integer from ServiceBindingModule.providesBringVersionCode as a Dagger binding,
 * through one shared stateless instance that create() returns.
 */
package ch.evtevex.bring.dagger;

import dagger.internal.Factory;

public final class ServiceBindingModule_ProvidesBringVersionCodeFactory implements Factory<Integer>
{
	private static final ServiceBindingModule_ProvidesBringVersionCodeFactory INSTANCE =
			new ServiceBindingModule_ProvidesBringVersionCodeFactory();
	
	@Override
	public Integer get()
	{
		// The module is asked again on every get(), so nothing is cached here, and the int is
		// boxed to Integer.
		return ServiceBindingModule_ProvidesBringVersionCodeFactory.providesBringVersionCode();
	}
	
	public static ServiceBindingModule_ProvidesBringVersionCodeFactory create()
	{
		return INSTANCE;
	}
	
	public static int providesBringVersionCode()
	{
		return ServiceBindingModule.providesBringVersionCode();
	}
}
