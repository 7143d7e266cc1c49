package ch.evtevex.bring.activities.actions;

import dagger.Module;

/**
 * complete = false because the injected classes depend on bindings from other modules.
 */
@Module(
		complete = false,
		injects = {
				AcceptInvitationAction.class,
				UpdateUserAction.class,
				BringLoadNotificationAction.class
		}
)
public class BringActionsModule {
}
