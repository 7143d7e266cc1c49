/*
 * Holds the eight injected dependencies that the domain functions and consumers reach through
 * public properties. The loader uses the activity stream manager, LastSeenUpdater uses
 * lasSettings, the reaction handler posts through the notification manager, and the trackers use
 * the tracking manager. It has no logic of its own.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.notifications.rest.manager.BringNotificationManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listactivitystream.data.BringListActivitystreamManager
import ch.evtevex.bring.listactivitystream.data.preferences.BringListActivitystreamSettings
import ch.evtevex.bring.listactivitystream.tracking.ListActivitystreamTrackingManager

import javax.inject.Inject

class BringListActivitystreamInteractor @Inject constructor(
   val listActivitystreamManager: BringListActivitystreamManager,
   val listManager: BringListsManager,
   val usersManager: BringUsersManager,
   val userSettings: BringUserSettings,
   val lasSettings: BringListActivitystreamSettings,
   val localizationSystem: BringLocalizationSystem,
   val notificationManager: BringNotificationManager,
   val trackingManager: ListActivitystreamTrackingManager
)
