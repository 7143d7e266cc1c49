/*
 * Lets Dagger's linker fill the activity's @Inject fields. attach resolves one binding per field
 * by its key, plus a members binding for BringMviBaseActivity, and getDependencies reports all of
 * them so the graph can check them. injectMembers then copies each binding's instance into its
 * field and lets the superclass binding inject the inherited members. attach must run before get
 * or injectMembers, because every binding field is null until then.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateSelectItemActivity$$InjectAdapter extends Binding<BringTemplateSelectItemActivity> {
  private Binding<BringTemplateSelectItemPresenter> presenter;
  private Binding<BringIconLoader> bringIconLoader;
  private Binding<BringModel> bringModel;
  private Binding<BringUserSettings> userSettings;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<Picasso> picasso;
  private Binding<BringMviBaseActivity> supertype;

  public BringTemplateSelectItemActivity$$InjectAdapter() {
    // The first key is used when the activity is provided as a value, and the "members/" key is
    // used when only its fields are injected; false marks the binding as not a singleton.
    super("ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity", "members/ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity", false, BringTemplateSelectItemActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<BringTemplateSelectItemPresenter>) linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemPresenter", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    bringIconLoader = (Binding<BringIconLoader>) linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    userSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BringTemplateSelectItemActivity.class, getClass().getClassLoader());
    // Asks for the superclass's members binding rather than a provider, so only its fields are
    // injected; the false flag lets that binding exist even without injectable members.
    supertype = (Binding<BringMviBaseActivity>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity", BringTemplateSelectItemActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because they
    // only fill fields and are never constructor arguments.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(bringIconLoader);
    injectMembersBindings.add(bringModel);
    injectMembersBindings.add(userSettings);
    injectMembersBindings.add(crashReporting);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BringTemplateSelectItemActivity get() {
    // Uses the no-argument constructor and then fills the fields exactly as injectMembers does for
    // an existing instance.
    BringTemplateSelectItemActivity result = new BringTemplateSelectItemActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BringTemplateSelectItemActivity object) {
    object.presenter = presenter.get();
    object.bringIconLoader = bringIconLoader.get();
    object.bringModel = bringModel.get();
    object.userSettings = userSettings.get();
    object.crashReporting = crashReporting.get();
    object.picasso = picasso.get();
    // The superclass binding runs last, after this class's own fields have been set.
    supertype.injectMembers(object);
  }

}
