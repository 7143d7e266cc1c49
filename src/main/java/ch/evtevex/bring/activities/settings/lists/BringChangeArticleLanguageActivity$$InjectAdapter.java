package ch.evtevex.bring.activities.settings.lists;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModelResetter;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BringChangeArticleLanguageActivity} which
 * injects 6 members using 6 bindings.
 *
 * @generated
 */
public final class BringChangeArticleLanguageActivity$$InjectAdapter extends Binding<BringChangeArticleLanguageActivity> {
    private Binding<BringLocalizationSystem> bringLocalizationSystem;
    private Binding<BringListSyncManager> bringListSyncManager;
    private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
    private Binding<BringUserSettings> bringUserSettings;
    private Binding<Bus> bus;
    private Binding<BringModelResetter> bringModelResetter;
    private Binding<BringBaseActivity> supertype;

    public BringChangeArticleLanguageActivity$$InjectAdapter() {
        super("ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageActivity", "members/ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageActivity", false, BringChangeArticleLanguageActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        bringLocalizationSystem = (Binding<BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        bringModelResetter = (Binding<BringModelResetter>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModelResetter", BringChangeArticleLanguageActivity.class, getClass().getClassLoader());
        supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringChangeArticleLanguageActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bringLocalizationSystem);
        injectMembersBindings.add(bringListSyncManager);
        injectMembersBindings.add(bringLocalUserSettingsStore);
        injectMembersBindings.add(bringUserSettings);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(bringModelResetter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BringChangeArticleLanguageActivity get() {
        BringChangeArticleLanguageActivity result = new BringChangeArticleLanguageActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BringChangeArticleLanguageActivity object) {
        object.bringLocalizationSystem = bringLocalizationSystem.get();
        object.bringListSyncManager = bringListSyncManager.get();
        object.bringLocalUserSettingsStore = bringLocalUserSettingsStore.get();
        object.bringUserSettings = bringUserSettings.get();
        object.bus = bus.get();
        object.bringModelResetter = bringModelResetter.get();
        supertype.injectMembers(object);
    }

}
