/*
 * Supplies BringExperimentsTracker through Dagger's runtime binding API. The linker calls attach
 * first, which looks up the four constructor dependencies by type name. getDependencies then
 * reports them, and get builds a tracker from their current instances.
 */
package ch.evtevex.bring.experiments

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringExperimentsTracker$$InjectAdapter` : Binding<BringExperimentsTracker>("ch.evtevex.bring.experiments.BringExperimentsTracker",
  "members/ch.evtevex.bring.experiments.BringExperimentsTracker",
  false,
  BringExperimentsTracker::class.java) {

  /**
   * These are assigned only in attach, and because they are lateinit, reading one earlier throws.
   */
  private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
  private lateinit var userSettings: Binding<BringUserSettings>
  private lateinit var remoteConfig: Binding<BringRemoteConfiguration>
  private lateinit var trackingManager: Binding<BringTrackingManager>

  override fun attach(linker: Linker) {
    // Each key is the dependency's fully qualified class name, and the tracker class is passed as
    // the requester.
    googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker",
      BringExperimentsTracker::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
    userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
      BringExperimentsTracker::class.java, javaClass.classLoader) as Binding<BringUserSettings>
    remoteConfig = linker.requestBinding("ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration",
      BringExperimentsTracker::class.java, javaClass.classLoader) as Binding<BringRemoteConfiguration>
    trackingManager = linker.requestBinding("ch.evtevex.bring.tracking.bringtracking.BringTrackingManager",
      BringExperimentsTracker::class.java, javaClass.classLoader) as Binding<BringTrackingManager>
  }

  /**
   * All four are added as provision bindings and none as member-injection bindings, because the
   * tracker receives everything through its constructor.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>,
                               injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(googleAnalyticsTracker)
    getBindings.add(userSettings)
    getBindings.add(remoteConfig)
    getBindings.add(trackingManager)
  }

  /**
   * A new tracker is created on each call, with arguments in the constructor's declared order.
   */
  override fun get(): BringExperimentsTracker {
    return BringExperimentsTracker(
      googleAnalyticsTracker.get(),
      userSettings.get(),
      remoteConfig.get(),
      trackingManager.get()
    )
  }
}
