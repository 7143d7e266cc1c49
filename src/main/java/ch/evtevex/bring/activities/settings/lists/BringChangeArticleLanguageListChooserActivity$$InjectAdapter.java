package ch.evtevex.bring.activities.settings.lists;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link BringChangeArticleLanguageListChooserActivity} which
 * injects 2 members using 2 bindings.
 *
 * @generated
 */
public final class BringChangeArticleLanguageListChooserActivity$$InjectAdapter extends Binding<BringChangeArticleLanguageListChooserActivity> {
    private Binding<BringLocalListStore> bringLocalListStore;
    private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
    private Binding<BringBaseActivity> supertype;

    public BringChangeArticleLanguageListChooserActivity$$InjectAdapter() {
        super("ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageListChooserActivity", "members/ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageListChooserActivity", false, BringChangeArticleLanguageListChooserActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.core.lists.store.BringLocalListStore", BringChangeArticleLanguageListChooserActivity.class, getClass().getClassLoader());
        bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringChangeArticleLanguageListChooserActivity.class, getClass().getClassLoader());
        supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringChangeArticleLanguageListChooserActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bringLocalListStore);
        injectMembersBindings.add(bringLocalUserSettingsStore);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BringChangeArticleLanguageListChooserActivity get() {
        BringChangeArticleLanguageListChooserActivity result = new BringChangeArticleLanguageListChooserActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BringChangeArticleLanguageListChooserActivity object) {
        object.bringLocalListStore = bringLocalListStore.get();
        object.bringLocalUserSettingsStore = bringLocalUserSettingsStore.get();
        supertype.injectMembers(object);
    }

}
