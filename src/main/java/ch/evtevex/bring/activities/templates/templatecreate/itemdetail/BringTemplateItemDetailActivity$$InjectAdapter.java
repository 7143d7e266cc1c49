/*
 * Lets the Dagger object graph build and fill the activity. attach looks up bindings by key for
 * the presenter, icon loader and localization system, plus a members binding for the base
 * activity. getDependencies reports all four, and injectMembers assigns the three fields from
 * their bindings before handing the object to the base class binding. attach has to run before get
 * or injectMembers, since every binding field stays null until then.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.icons.BringIconLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringTemplateItemDetailActivity>} implementation which satisfies
 * Dagger's infrastructure requirements, injecting the activity's fields and then
 * those of its supertype.
 */
public final class BringTemplateItemDetailActivity$$InjectAdapter extends Binding<BringTemplateItemDetailActivity> {
  /** Injected fields */
  private Binding<BringTemplateItemDetailPresenter> presenter;
  private Binding<BringIconLoader> iconLoader;
  private Binding<BringLocalizationSystem> localizationSystem;

  /** BringMviBaseActivity members binding, injected after this class's fields **/
  private Binding<BringMviBaseActivity> supertype;

  public BringTemplateItemDetailActivity$$InjectAdapter() {
    // The first key serves requests for the activity itself; the members/ key serves field
    // injection into an instance that already exists.
    super("ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity",
            "members/ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity",
            false, BringTemplateItemDetailActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<BringTemplateItemDetailPresenter>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailPresenter",
            BringTemplateItemDetailActivity.class, getClass().getClassLoader());
    iconLoader = (Binding<BringIconLoader>) linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader",
            BringTemplateItemDetailActivity.class, getClass().getClassLoader());
    localizationSystem = (Binding<BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem",
            BringTemplateItemDetailActivity.class, getClass().getClassLoader());

    // The members/ key asks only for field injection of the base class, not for a way to construct
    // it.
    supertype = (Binding<BringMviBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity",
            BringTemplateItemDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members-injection set; getBindings is left empty.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(iconLoader);
    injectMembersBindings.add(localizationSystem);

    injectMembersBindings.add(supertype);
  }

  @Override public BringTemplateItemDetailActivity get() {
    BringTemplateItemDetailActivity result = new BringTemplateItemDetailActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Subclass fields are set first, then the base class fills its own.
   */
  @Override public void injectMembers(BringTemplateItemDetailActivity object) {
    object.presenter = presenter.get();
    object.iconLoader = iconLoader.get();
    object.localizationSystem = localizationSystem.get();

    supertype.injectMembers(object);
  }

}
