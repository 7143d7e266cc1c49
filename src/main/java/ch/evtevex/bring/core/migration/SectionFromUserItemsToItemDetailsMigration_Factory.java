/*
 * Supplies SectionFromUserItemsToItemDetailsMigration, which takes no dependencies, through a
 * shared factory instance.
 */
package ch.evtevex.bring.core.migration;

import dagger.internal.Factory;

public final class SectionFromUserItemsToItemDetailsMigration_Factory implements Factory<SectionFromUserItemsToItemDetailsMigration> {
  @Override
  public SectionFromUserItemsToItemDetailsMigration get() {
    return new SectionFromUserItemsToItemDetailsMigration();
  }

  /**
   * The JVM initializes this nested class only on first use, so INSTANCE is created lazily; the
   * shared factory still returns a new migration on each get().
   */
  public static final class InstanceHolder {
    public static final SectionFromUserItemsToItemDetailsMigration_Factory INSTANCE = new SectionFromUserItemsToItemDetailsMigration_Factory();
  }
}
