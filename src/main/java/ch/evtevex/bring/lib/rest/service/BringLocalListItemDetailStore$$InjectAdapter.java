/*
 * Builds BringLocalListItemDetailStore instances for Dagger's Linker. attach resolves one Binding
 * for each of the eleven constructor dependencies by its key string. getDependencies reports all
 * of them as get-bindings, so the graph can check and link them. get then constructs a store from
 * their current values. attach must run before getDependencies or get, because every Binding field
 * is null until then.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.helpers.ItemDetailImageStorage;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringLocalListItemDetailStore$$InjectAdapter extends Binding<BringLocalListItemDetailStore> {

	/**
	 * Each field holds the binding the linker returned for one constructor argument of the store,
	 * and stays null until attach has run.
	 */
	private Binding<BringModel> bringModel;
	private Binding<BringListItemDetailDao> bringListItemDetailDao;
	private Binding<BringListItemDetailService> bringListItemDetailService;
	private Binding<BringUserSettings> bringUserSettings;
	private Binding<ItemDetailImageStorage> itemDetailImageStorage;
	private Binding<BringJobScheduler> bringJobScheduler;
	private Binding<BringNetworkUtil> bringNetworkUtil;
	private Binding<BringCatalogProvider> bringCatalogProvider;
	private Binding<Bus> bus;
	private Binding<ItemDetailImageStorage.ItemDetailsImagePaths> itemDetailsImagePaths;
	private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;

	public BringLocalListItemDetailStore$$InjectAdapter() {
		// The first key provides the store, the second is its members-injection key, and true
		// marks the binding as a singleton to match the @Singleton annotation on the store.
		super("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore",
				"members/ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", true,
				BringLocalListItemDetailStore.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each request names the store class as the requester, so a missing binding is reported
		// against it, and passes this adapter's class loader for loading the key's type.
		bringModel = (Binding<BringModel>) linker
				.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringLocalListItemDetailStore.class,
						getClass().getClassLoader());
		bringListItemDetailDao = (Binding<BringListItemDetailDao>) linker.requestBinding(
				"ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao",
				BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bringListItemDetailService = (Binding<BringListItemDetailService>) linker.requestBinding(
				"ch.evtevex.bring.lib.rest.service.BringListItemDetailService",
				BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bringUserSettings = (Binding<BringUserSettings>) linker
				.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
						BringLocalListItemDetailStore.class, getClass().getClassLoader());
		itemDetailImageStorage = (Binding<ItemDetailImageStorage>) linker.requestBinding(
				"ch.evtevex.bring.lib.helpers.ItemDetailImageStorage", BringLocalListItemDetailStore.class,
				getClass().getClassLoader());
		bringJobScheduler = (Binding<BringJobScheduler>) linker
				.requestBinding("ch.evtevex.bring.lib.services.tasks.BringJobScheduler",
						BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bringNetworkUtil = (Binding<BringNetworkUtil>) linker
				.requestBinding("ch.evtevex.bring.lib.helpers.BringNetworkUtil",
						BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bringCatalogProvider = (Binding<BringCatalogProvider>) linker
				.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogProvider",
						BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringLocalListItemDetailStore.class,
				getClass().getClassLoader());
		// The nested type is requested under its binary name with a dollar sign, in the same
		// spelling Class.getName gives.
		itemDetailsImagePaths = (Binding<ItemDetailImageStorage.ItemDetailsImagePaths>) linker.requestBinding(
				"ch.evtevex.bring.lib.helpers.ItemDetailImageStorage$ItemDetailsImagePaths",
				BringLocalListItemDetailStore.class, getClass().getClassLoader());
		bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding(
				"ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore",
				BringLocalListItemDetailStore.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only getBindings is filled and injectMembersBindings stays untouched, because the store
		// receives every dependency through its constructor and has no injected fields.
		getBindings.add(bringModel);
		getBindings.add(bringListItemDetailDao);
		getBindings.add(bringListItemDetailService);
		getBindings.add(bringUserSettings);
		getBindings.add(itemDetailImageStorage);
		getBindings.add(bringJobScheduler);
		getBindings.add(bringNetworkUtil);
		getBindings.add(bringCatalogProvider);
		getBindings.add(bus);
		getBindings.add(itemDetailsImagePaths);
		getBindings.add(bringLocalUserSettingsStore);
	}

	@Override
	public BringLocalListItemDetailStore get() {
		// Arguments must follow the @Inject constructor's parameter order, which places bus ninth,
		// then the image paths, then the local user settings store. Each call to get builds a new
		// instance; reusing one instance is left to the graph through the singleton flag passed to
		// super.
		return new BringLocalListItemDetailStore(bringModel.get(), bringListItemDetailDao.get(),
				bringListItemDetailService.get(), bringUserSettings.get(), itemDetailImageStorage.get(),
				bringJobScheduler.get(), bringNetworkUtil.get(), bringCatalogProvider.get(), bus.get(),
				itemDetailsImagePaths.get(), bringLocalUserSettingsStore.get());
	}

}
