/*
 * Assembles the migration list handed to BringMigrationProviderConfig. The constructor takes seven
 * providers and stores each one as a field, and the eighth migration comes from the shared
 * InstanceHolder of its own factory. Each get() wraps all eight in DoubleCheck.lazy. No migration
 * is built until its Lazy is read, and after that it is built once and cached in that Lazy. The
 * wrappers are new on every get() call, so two configs never share a Lazy.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.migration.BringMigrationProviderConfig
import ch.evtevex.bring.core.migration.CatalogHouseholdHealthSectionMigration
import ch.evtevex.bring.core.migration.CatalogHouseholdHealthSectionMigration_Factory
import ch.evtevex.bring.core.migration.ClearSpecificationCacheHotfixMigration
import ch.evtevex.bring.core.migration.LocationPreferencesMigration_Factory
import ch.evtevex.bring.core.migration.NewCatalogMigration
import ch.evtevex.bring.core.migration.NewCatalogMigration_Factory
import ch.evtevex.bring.core.migration.SectionFromUserItemsToItemDetailsMigration_Factory
import ch.evtevex.bring.core.migration.SecureApiUserMigration
import ch.evtevex.bring.core.migration.SecureApiUserMigration_Factory
import ch.evtevex.bring.core.migration.UserListSettingsToBackendMigration
import ch.evtevex.bring.core.migration.UserListSettingsToBackendMigration_Factory
import ch.evtevex.bring.core.migration.UserSettingsSectionsSanitationMigration_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider

class `BringCoreModule_ProvidesBringMigrations$Bring_Core_bringProductionUploadFactory`(
  newCatalogMigrationProvider: NewCatalogMigration_Factory,
  secureApiUserMigrationProvider: SecureApiUserMigration_Factory,
  userListSettingsToBackendMigrationProvider: UserListSettingsToBackendMigration_Factory,
  catalogHouseholdHealthSectionMigrationProvider: CatalogHouseholdHealthSectionMigration_Factory,
  clearSpecificationCacheHotfixMigrationMockProvider: Provider<ClearSpecificationCacheHotfixMigration>,
  userSettingsSectionsSanitationMigrationProvider: UserSettingsSectionsSanitationMigration_Factory,
  locationPreferencesMigrationProvider: LocationPreferencesMigration_Factory,
) : Factory<BringMigrationProviderConfig> {
  /**
   * The concrete factory argument is stored as Provider<NewCatalogMigration>, which compiles only
   * because that factory is a Provider of this migration. The same widening applies to the next
   * three fields.
   */
  @JvmField
  val newCatalogMigrationProvider: Provider<NewCatalogMigration> = newCatalogMigrationProvider
  @JvmField
  val secureApiUserMigrationProvider: Provider<SecureApiUserMigration> = secureApiUserMigrationProvider
  @JvmField
  val userListSettingsToBackendMigrationProvider: Provider<UserListSettingsToBackendMigration> =
      userListSettingsToBackendMigrationProvider
  @JvmField
  val catalogHouseholdHealthSectionMigrationProvider: Provider<CatalogHouseholdHealthSectionMigration> =
      catalogHouseholdHealthSectionMigrationProvider
  /**
   * Unlike the others, this parameter already arrives as a plain Provider; the field keeps its
   * MockProvider name as it stands.
   */
  @JvmField
  val clearSpecificationCacheHotfixMigrationMockProvider: Provider<ClearSpecificationCacheHotfixMigration> =
      clearSpecificationCacheHotfixMigrationMockProvider
  /**
   * These last two fields keep their concrete factory types instead of Provider; DoubleCheck.lazy
   * in get() accepts them like the rest.
   */
  @JvmField
  val userSettingsSectionsSanitationMigrationProvider: UserSettingsSectionsSanitationMigration_Factory =
      userSettingsSectionsSanitationMigrationProvider
  @JvmField
  val locationPreferencesMigrationProvider: LocationPreferencesMigration_Factory = locationPreferencesMigrationProvider

  override fun get(): BringMigrationProviderConfig {
    val newCatalogMigration = DoubleCheck.lazy(newCatalogMigrationProvider)
    // This provider is not a constructor argument. It is the InstanceHolder singleton of its
    // factory.
    val sectionFromUserItemsToItemDetailsMigration =
        DoubleCheck.lazy(SectionFromUserItemsToItemDetailsMigration_Factory.InstanceHolder.INSTANCE)
    val secureApiUserMigration = DoubleCheck.lazy(secureApiUserMigrationProvider)
    val userListSettingsToBackendMigration = DoubleCheck.lazy(userListSettingsToBackendMigrationProvider)
    val catalogHouseholdHealthSectionMigration = DoubleCheck.lazy(catalogHouseholdHealthSectionMigrationProvider)
    val clearSpecificationCacheHotfixMigration = DoubleCheck.lazy(clearSpecificationCacheHotfixMigrationMockProvider)
    val userSettingsSectionsSanitationMigration = DoubleCheck.lazy(userSettingsSectionsSanitationMigrationProvider)
    val locationPreferencesMigration = DoubleCheck.lazy(locationPreferencesMigrationProvider)
    // The list order differs from the order in which the Lazies are created. Location preferences
    // comes first, then sanitation, specification-cache hotfix, household-health section, new
    // catalog and section-from-user-items, then secure API user, with list settings to backend
    // last. BringMigrationProviderConfig receives exactly these eight entries in this order, so
    // moving an entry changes what it gets.
    return BringMigrationProviderConfig(listOf(locationPreferencesMigration,
        userSettingsSectionsSanitationMigration, clearSpecificationCacheHotfixMigration,
        catalogHouseholdHealthSectionMigration, newCatalogMigration, sectionFromUserItemsToItemDetailsMigration,
        secureApiUserMigration, userListSettingsToBackendMigration))
  }
}
