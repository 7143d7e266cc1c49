/*
 * Declares no bindings and only marks two classes for members injection; complete = false lets
 * their dependencies come from other modules.
 */
package ch.evtevex.bring.services

import ch.evtevex.bring.appindexing.BringIndexingUpdateService
import ch.evtevex.bring.slices.BringAddItemReceiver
import dagger.Module

@Module(complete = false,
	injects = [
		BringIndexingUpdateService::class,
		BringAddItemReceiver::class
	])
class LocalComponentsModule
