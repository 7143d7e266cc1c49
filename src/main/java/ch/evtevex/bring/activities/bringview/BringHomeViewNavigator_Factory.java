/*
 * Supplies BringHomeViewNavigator objects: one shared, field-free factory, returned by create,
 * builds a new navigator on each get() call.
 */
package ch.evtevex.bring.activities.bringview;

import dagger.internal.Factory;

public final class BringHomeViewNavigator_Factory implements Factory<BringHomeViewNavigator>  {
  private static final BringHomeViewNavigator_Factory INSTANCE = new BringHomeViewNavigator_Factory();

  @Override
  public BringHomeViewNavigator get() {
    return new BringHomeViewNavigator();
  }

  public static BringHomeViewNavigator_Factory create() {
    return INSTANCE;
  }
}
