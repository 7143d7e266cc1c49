package ch.evtevex.bring.templates.ui.templatecreate.selectimage;

import ch.evtevex.bring.base.helpers.BringFileProvider;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields named fileProvider and picasso hold Provider wrappers, not the objects themselves.
 * Their get() calls below supply the actual instances.
 */
public final class BringTemplateSelectImageActivity_MembersInjector implements MembersInjector<BringTemplateSelectImageActivity> {
  @Override
  public void injectMembers(BringTemplateSelectImageActivity instance) {
    // Unlike the other activities, the presenter is assigned last, after the file provider and
    // Picasso.
    injectFileProvider(instance, fileProvider.get());
    injectPicasso(instance, picasso.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFileProvider(BringTemplateSelectImageActivity instance,
      BringFileProvider fileProvider) {
    instance.fileProvider = fileProvider;
  }

  public static void injectPicasso(BringTemplateSelectImageActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(BringTemplateSelectImageActivity instance,
      BringTemplateSelectImagePresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<BringFileProvider> fileProvider;

  private final Provider<Picasso> picasso;

  private final Provider<BringTemplateSelectImagePresenter> presenterProvider;

  public BringTemplateSelectImageActivity_MembersInjector(
      Provider<BringFileProvider> fileProvider, Provider<Picasso> picasso,
      Provider<BringTemplateSelectImagePresenter> presenterProvider) {
    this.fileProvider = fileProvider;
    this.picasso = picasso;
    this.presenterProvider = presenterProvider;
  }
}
