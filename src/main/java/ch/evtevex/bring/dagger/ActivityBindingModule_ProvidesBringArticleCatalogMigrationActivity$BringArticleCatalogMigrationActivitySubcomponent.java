/*
 * Dagger AndroidInjector for BringArticleCatalogMigrationActivity; its nested Factory creates the
 * injector that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrationActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringArticleCatalogMigrationActivity$BringArticleCatalogMigrationActivitySubcomponent extends
		AndroidInjector<BringArticleCatalogMigrationActivity> {
	interface Factory extends AndroidInjector.Factory<BringArticleCatalogMigrationActivity> {
	}
}
