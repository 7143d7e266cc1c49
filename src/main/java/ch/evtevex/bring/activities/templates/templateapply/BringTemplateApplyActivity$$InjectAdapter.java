/*
 * Builds BringTemplateApplyActivity instances and fills their injected fields for the dependency
 * graph. attach asks the Linker for one binding per injected field, plus the members binding of
 * BringMvpBaseActivity. getDependencies reports those six bindings, and injectMembers reads a
 * value from each one. attach must run before get or injectMembers, because the binding fields
 * stay null until it does.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.BringTemplateIntentHelper;
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateApplyActivity$$InjectAdapter extends Binding<BringTemplateApplyActivity> {
  private Binding<BringTemplateApplyPresenter> presenter;
  private Binding<BringIconLoader> bringIconLoader;
  private Binding<BringModel> bringModel;
  private Binding<BringTemplateIntentHelper> templateIntentHelper;
  private Binding<Picasso> picasso;
  private Binding<BringMvpBaseActivity> supertype;

  public BringTemplateApplyActivity$$InjectAdapter() {
    // Registers under a provide key and a members key; the false argument marks the binding as not
    // a singleton, so each get builds a new activity.
    super("ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity", "members/ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity", false, ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<BringTemplateApplyPresenter>) linker.requestBinding("ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyPresenter", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader());
    bringIconLoader = (Binding<BringIconLoader>) linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader());
    bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader());
    templateIntentHelper = (Binding<BringTemplateIntentHelper>) linker.requestBinding("ch.evtevex.bring.activities.templates.BringTemplateIntentHelper", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader());
    // The base class is requested by its members key with the flags false and true, so this
    // binding only fills fields on an existing object and does not construct one.
    supertype = (Binding<BringMvpBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMvpBaseActivity", ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   *
   * @param getBindings set which have their dependencies reported to it.
   * @param injectMembersBindings Set which have their members injected reported to it.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings are reported as member-injection dependencies and none as get dependencies,
    // because each is used only to fill a field.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(bringIconLoader);
    injectMembersBindings.add(bringModel);
    injectMembersBindings.add(templateIntentHelper);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity get() {
    // Uses the public no-argument constructor, then runs the same field injection that
    // injectMembers performs.
    ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity result = new ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity object) {
    // Each get asks the linked binding for its value at injection time, so scoping rules of those
    // bindings decide whether instances are shared.
    object.presenter = presenter.get();
    object.bringIconLoader = bringIconLoader.get();
    object.bringModel = bringModel.get();
    object.templateIntentHelper = templateIntentHelper.get();
    object.picasso = picasso.get();
    // Base-class fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }
}
