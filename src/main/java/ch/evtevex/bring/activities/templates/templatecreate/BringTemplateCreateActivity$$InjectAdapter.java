/*
 * Builds a BringTemplateCreateActivity for Dagger and fills its injected fields. The constructor
 * registers the provide key and the "members/" key. attach looks up the bindings for the
 * presenter, the icon loader, Picasso and the superclass's members. getDependencies reports those
 * bindings to the linker. get and injectMembers then read values from them, so attach must have
 * run first.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.core.icons.BringIconLoader;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} for property injection of {@link BringTemplateCreateActivity}.
 */
public final class BringTemplateCreateActivity$$InjectAdapter extends Binding<BringTemplateCreateActivity> {
  /**
   * Each of these is null until attach fills it, and injectMembers dereferences all four.
   */
  private Binding<BringTemplateCreatePresenter> presenter;
  private Binding<BringIconLoader> bringIconLoader;
  private Binding<Picasso> picasso;
  private Binding<BringMviBaseActivity> supertype;

  public BringTemplateCreateActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each call to get creates a new
    // activity.
    super("ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateActivity", "members/ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateActivity", false, BringTemplateCreateActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<BringTemplateCreatePresenter>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreatePresenter", BringTemplateCreateActivity.class, getClass().getClassLoader());
    bringIconLoader = (Binding<BringIconLoader>) linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", BringTemplateCreateActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BringTemplateCreateActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects BringMviBaseActivity's own fields
    // rather than one that provides an instance. This call passes two extra flags that the three
    // requests above do not.
    supertype = (Binding<BringMviBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity", BringTemplateCreateActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(bringIconLoader);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringTemplateCreateActivity get() {
    BringTemplateCreateActivity result = new BringTemplateCreateActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringTemplateCreateActivity object) {
    object.presenter = presenter.get();
    object.bringIconLoader = bringIconLoader.get();
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
