/*
 * Lets the dependency graph create the select-image presenter. attach must run first: it asks the
 * linker for each constructor dependency by key and for the members binding of the base presenter.
 * getDependencies then reports the five constructor bindings separately from the supertype members
 * binding. get builds the presenter through its constructor before injecting the inherited fields.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringFileProvider;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateSelectImagePresenter$$InjectAdapter
  extends Binding<BringTemplateSelectImagePresenter>
{
  private Binding<TemplateStateStore> templateStateStore;
  private Binding<Picasso> picasso;
  private Binding<BringFileProvider> fileProvider;
  private Binding<Gson> gson;
  private Binding<BringCrashReporting> crashReporting;
  private Binding<BringMviBasePresenter> supertype;
  
  public BringTemplateSelectImagePresenter$$InjectAdapter()
  {
    // The first key provides instances and the second injects members; true marks the binding as a
    // singleton.
    super("ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImagePresenter", "members/ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImagePresenter", true, BringTemplateSelectImagePresenter.class);
  }
  
  public void attach(Linker linker)
  {
    this.templateStateStore = ((Binding)linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", BringTemplateSelectImagePresenter.class, getClass().getClassLoader()));
    this.picasso = ((Binding)linker.requestBinding("com.squareup.picasso.Picasso", BringTemplateSelectImagePresenter.class, getClass().getClassLoader()));
    this.fileProvider = ((Binding)linker.requestBinding("ch.evtevex.bring.helpers.BringFileProvider", BringTemplateSelectImagePresenter.class, getClass().getClassLoader()));
    // The key carries the qualifier prefix, so only the Gson bound under that qualifier matches,
    // not a plain Gson binding.
    this.gson = ((Binding)linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringTemplateSelectImagePresenter.class, getClass().getClassLoader()));
    this.crashReporting = ((Binding)linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringTemplateSelectImagePresenter.class, getClass().getClassLoader()));
    // A members-only key: the base class is never constructed here, and only its injectable fields
    // are filled on the finished presenter.
    this.supertype = ((Binding)linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBasePresenter", BringTemplateSelectImagePresenter.class, getClass().getClassLoader(), false, true));
  }
  
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    getBindings.add(this.templateStateStore);
    getBindings.add(this.picasso);
    getBindings.add(this.fileProvider);
    getBindings.add(this.gson);
    getBindings.add(this.crashReporting);
    injectMembersBindings.add(this.supertype);
  }
  
  public BringTemplateSelectImagePresenter get()
  {
    BringTemplateSelectImagePresenter result = new BringTemplateSelectImagePresenter((TemplateStateStore)this.templateStateStore.get(), (Picasso)this.picasso.get(), (BringFileProvider)this.fileProvider.get(), (Gson)this.gson.get(), (BringCrashReporting)this.crashReporting.get());
    // Runs after the constructor so inherited fields are set on a fully built object; without it
    // those fields would stay uninjected.
    injectMembers(result);
    return result;
  }
  
  public void injectMembers(BringTemplateSelectImagePresenter object)
  {
    this.supertype.injectMembers(object);
  }
}
