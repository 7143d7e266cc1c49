/*
 * Dagger factory that creates a fresh ManageMembersNavigator for the activity instance held by its
 * provider.
 */
package ch.evtevex.bring.activities.members

import dagger.internal.Factory
import dagger.internal.InstanceFactory

class `ManageMembersActivity_BringManageMembersModule_ProvidesManageMembersNavigatorFactory`(
    @JvmField val activityProvider: InstanceFactory<ManageMembersActivity>,
) : Factory<ManageMembersNavigator> {
  /**
   * Each call builds a new navigator around the activity the provider returns.
   */
  override fun get(): ManageMembersNavigator {
      val activity = activityProvider.get()
      return ManageMembersNavigator(activity)
  }
}
