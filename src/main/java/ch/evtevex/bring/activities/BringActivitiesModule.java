/*
 * Declares the Dagger module for the activity-level graph. It includes BringSettingsModule and
 * supplies three singletons: a TemplateStateStore, a BringCoach built from BringUserSettings, and
 * a BringExoPlayerManager. The adapter's bindings call these methods whenever an injected field of
 * one of those types is filled.
 */
package ch.evtevex.bring.activities;

import ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment;
import ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment;
import ch.evtevex.bring.activities.dev.BringCurrentUserSettings;
import ch.evtevex.bring.activities.dev.BringDevActivity;
import ch.evtevex.bring.activities.invitations.BringInvitationSendActivity;
import ch.evtevex.bring.activities.invitations.BringInvitationStateActivity;
import ch.evtevex.bring.activities.invitations.BringReceiveInvitationLinkActivity;
import ch.evtevex.bring.activities.lists.BringCreateListActivity;
import ch.evtevex.bring.activities.login.BringLoginActivity;
import ch.evtevex.bring.activities.login.BringMagicLoginActivity;
import ch.evtevex.bring.activities.login.BringSkipRegistrationActivity;
import ch.evtevex.bring.activities.login.BringUserSetupActivity;
import ch.evtevex.bring.activities.login.BringWelcomeActivity;
import ch.evtevex.bring.activities.settings.BringSettingsModule;
import ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity;
import ch.evtevex.bring.base.views.BringUserProfileView;
import ch.evtevex.bring.coach.BringCoach;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity;
import ch.evtevex.bring.templates.BringExoPlayerManager;
import ch.evtevex.bring.views.BringNotificationView;
import ch.evtevex.bring.views.BringNotificationsView;
import ch.evtevex.bring.views.BringThemeSelector;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {BringSettingsModule.class})
public class BringActivitiesModule {

	// With @Singleton the graph builds one store and shares it with every injection point, so
	// state one screen puts in it is visible to the others.
	@Provides
	@Singleton
	TemplateStateStore providesCreateTemplateStore() {
		return new TemplateStateStore();
	}

	@Provides
	@Singleton
	BringCoach providesCreateTemplateStore(BringUserSettings userSettings) {
		return new BringCoach(userSettings);
	}

	@Provides
	@Singleton
	BringExoPlayerManager providesExoPlayerManager() {
		// One manager is shared by every class that injects it.
		return new BringExoPlayerManager();
	}


}
