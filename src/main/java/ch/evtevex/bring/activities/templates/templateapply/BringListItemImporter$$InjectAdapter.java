/*
 * Dagger binding that builds BringListItemImporter through its constructor. attach asks the linker
 * for the five dependency bindings by key, getDependencies reports them so the graph can be
 * validated, and get resolves each one and calls the constructor. attach must run before
 * getDependencies or get, because until then the binding fields are null.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.helpers.BringListSwitcher;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringListItemImporter$$InjectAdapter extends Binding<BringListItemImporter> {
	/**
	 * Each field holds the linker's binding for one constructor parameter and is filled only in
	 * attach.
	 */
	private Binding<BringModel> bringModel;
	private Binding<BringModelManager> bringModelManager;
	private Binding<BringLocalListItemDetailStore> bringLocalListItemDetailStore;
	private Binding<BringListSwitcher> bringListSwitcher;
	private Binding<BringUserSettings> bringUserSettings;
	
	public BringListItemImporter$$InjectAdapter() {
		// The arguments are the provide key, the members key with its "members/" prefix, a false
		// singleton flag so each get builds a new importer, and the class that requires the
		// binding.
		super("ch.evtevex.bring.activities.templates.templateapply.BringListItemImporter",
			"members/ch.evtevex.bring.activities.templates.templateapply.BringListItemImporter", false,
			BringListItemImporter.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Keys are fully qualified class names. The importer class is passed as the requester so a
		// missing binding can be reported against it.
		bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel",
			BringListItemImporter.class, getClass().getClassLoader());
		bringModelManager = (Binding<BringModelManager>) linker.requestBinding("ch.evtevex.bring.core.BringModelManager",
			BringListItemImporter.class, getClass().getClassLoader());
		bringLocalListItemDetailStore = (Binding<BringLocalListItemDetailStore>) linker
			.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore",
				BringListItemImporter.class, getClass().getClassLoader());
		bringListSwitcher = (Binding<BringListSwitcher>) linker.requestBinding("ch.evtevex.bring.helpers.BringListSwitcher",
			BringListItemImporter.class, getClass().getClassLoader());
		bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
			BringListItemImporter.class, getClass().getClassLoader());
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All five go into getBindings and none into injectMembersBindings, because the importer
		// is built through its constructor and has no injected fields.
		getBindings.add(bringModel);
		getBindings.add(bringModelManager);
		getBindings.add(bringLocalListItemDetailStore);
		getBindings.add(bringListSwitcher);
		getBindings.add(bringUserSettings);
	}
	
	@Override
	public BringListItemImporter get() {
		// The arguments must follow the order of the @Inject constructor's parameters.
		return new BringListItemImporter(bringModel.get(), bringModelManager.get(), bringLocalListItemDetailStore.get(),
			bringListSwitcher.get(), bringUserSettings.get());
	}
}
