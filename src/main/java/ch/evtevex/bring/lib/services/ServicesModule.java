/*
 * Declares a Dagger module whose only role is to list the background jobs and the push, messaging
 * and account services that may receive member injection.
 */
package ch.evtevex.bring.lib.services;

import ch.evtevex.bring.lib.services.account.BringAuthenticatorService;
import ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService;
import ch.evtevex.bring.lib.services.push.BringMessagingService;
import ch.evtevex.bring.lib.services.tasks.BringInstanceIdRegistrationJob;
import ch.evtevex.bring.lib.services.tasks.BringSyncPendingRequestsJob;
import ch.evtevex.bring.lib.services.tasks.BringUploadItemDetailImageJob;

import dagger.Module;

/**
 * With complete=false the graph accepts this module even though it provides none of the
 * dependencies those classes need.
 */
@Module(complete=false,
		injects = {
        BringUploadItemDetailImageJob.class,
		BringSyncPendingRequestsJob.class,
		BringInstanceIdRegistrationJob.class,
		BringInstanceIdListenerService.class,
		BringMessagingService.class,
		BringAuthenticatorService.class
        }
		)
public class ServicesModule {	
}
