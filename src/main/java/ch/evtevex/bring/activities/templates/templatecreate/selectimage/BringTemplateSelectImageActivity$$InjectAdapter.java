/*
 * Dagger adapter that creates the template image selection activity and injects its fields. attach
 * resolves the presenter, file provider and Picasso bindings, plus the superclass's member
 * injector, through the linker. getDependencies reports all four as member-injection dependencies.
 * get and injectMembers then read from these bindings, so attach must have run first.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.helpers.BringFileProvider;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringTemplateSelectImageActivity$$InjectAdapter extends Binding<BringTemplateSelectImageActivity>
{
  private Binding<BringTemplateSelectImagePresenter> presenter;
  private Binding<BringFileProvider> fileProvider;
  private Binding<Picasso> picasso;
  private Binding<BringMviBaseActivity> supertype;

  public BringTemplateSelectImageActivity$$InjectAdapter()
  {
    // The provide key is the class name and the members key is the same name with the members/
    // prefix. The false flag means each get builds a new instance.
    super("ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImageActivity", "members/ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImageActivity", false, BringTemplateSelectImageActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<BringTemplateSelectImagePresenter>)linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImagePresenter", BringTemplateSelectImageActivity.class, getClass().getClassLoader());
    fileProvider = (Binding<BringFileProvider>)linker.requestBinding("ch.evtevex.bring.helpers.BringFileProvider", BringTemplateSelectImageActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", BringTemplateSelectImageActivity.class, getClass().getClassLoader());
    // The members/ key requests the base activity's field injector instead of a provider, so
    // inherited @Inject fields are filled too.
    supertype = (Binding<BringMviBaseActivity>)linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringMviBaseActivity", BringTemplateSelectImageActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(fileProvider);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }
  @Override
  public BringTemplateSelectImageActivity get() {
    // get builds the activity with its no-arg constructor and then injects it like any other
    // instance.
    BringTemplateSelectImageActivity result = new BringTemplateSelectImageActivity();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(BringTemplateSelectImageActivity object) {
    object.presenter = presenter.get();
    object.fileProvider = fileProvider.get();
    object.picasso = picasso.get();
    // The activity's own fields are set first, then the superclass's injector fills the inherited
    // ones.
    supertype.injectMembers(object);
  }
}
