package ch.evtevex.bring.services;

import ch.evtevex.bring.wearable.BringWearableListenerService;

import dagger.Module;

/**
 * Lists the service whose members this module injects; the module itself provides no bindings.
 */
@Module(injects = {
		// services
		BringWearableListenerService.class },

// library = true allows to split the dependency graph into multiple modules.
//		otherwise each Module must strictly provide all the dependencies
//		that are injected within that module.
		library = true,
// complete = false disables the strictest type-validation facility in favor of ones
//		having been implemented in an ad-hoc style.
		complete = false)
public class BringServicesModule {

}
