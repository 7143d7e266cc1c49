package ch.evtevex.bring.activities.templates.templateapply.listchooser;

import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} implementation for:
 *     {@code ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity}.
 */
public final class BringTemplateApplyListChooserActivity$$InjectAdapter extends Binding<BringTemplateApplyListChooserActivity> {
    /**
     * These stay null until attach has resolved them through the linker.
     */
    private Binding<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTracker;
    private Binding<BringLocalListStore> bringLocalListStore;
    private Binding<BringThemeManager> themeManager;
    private Binding<BringBaseActivity> supertype;

    /**
     * Creates a new binding to the injectable type.
     */
    public BringTemplateApplyListChooserActivity$$InjectAdapter() {
        // The first key is used for provision and the second for members injection. false means
        // the binding is not a singleton.
        super("ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity", "members/ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity", false, BringTemplateApplyListChooserActivity.class);
    }

    /**
     * Links this binding's dependencies in the specified {@code linker}.
     *
     * @param linker the linker that associates Binding instances with their
     *               keys.
     */
    @Override
    public void attach(Linker linker) {
        bringGoogleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringTemplateApplyListChooserActivity.class, getClass().getClassLoader());
        bringLocalListStore = (Binding<BringLocalListStore>) linker.requestBinding("ch.evtevex.bring.core.lists.store.BringLocalListStore", BringTemplateApplyListChooserActivity.class, getClass().getClassLoader());
        themeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.listthemes.common.BringThemeManager", BringTemplateApplyListChooserActivity.class, getClass().getClassLoader());
        // The supertype is requested by its members key so the base activity's own injected fields
        // are filled too. false means the base type need not have injected members, and true marks
        // it as a library binding.
        supertype = (Binding<BringBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringBaseActivity", BringTemplateApplyListChooserActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings used to inject this object's members to
     * {@code injectMembersBindings}.
     *
     * @param getBindings           bindings needed by {@link #get()}; none here.
     * @param injectMembersBindings bindings needed by {@link #injectMembers}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only members-injection dependencies are added. getBindings is left empty because get()
        // uses the no-argument constructor.
        injectMembersBindings.add(bringGoogleAnalyticsTracker);
        injectMembersBindings.add(bringLocalListStore);
        injectMembersBindings.add(themeManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns an instance of the injectable type with its dependencies injected.
     *
     * @return the instance.
     */
    @Override
    public BringTemplateApplyListChooserActivity get() {
        // The instance is built directly and then filled by the same path as injecting an existing
        // activity.
        BringTemplateApplyListChooserActivity result = new BringTemplateApplyListChooserActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects members on an existing instance of the injectable type.
     *
     * @param object the instance to have its members injected.
     */
    @Override
    public void injectMembers(BringTemplateApplyListChooserActivity object) {
        // This class's fields are set first, and the base class members are injected last through
        // the supertype binding.
        object.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker.get();
        object.bringLocalListStore = bringLocalListStore.get();
        object.themeManager = themeManager.get();
        supertype.injectMembers(object);
    }

}
