package ch.evtevex.bring.templates.ui.templatecreate.selectimage;

import ch.evtevex.bring.base.helpers.BringCameraGalleryManager;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields named cameraGalleryManager and picasso hold Provider wrappers, not the objects
 * themselves. Their get() calls below supply the actual instances.
 */
public final class BringTemplateSelectImageActivity_MembersInjector implements MembersInjector<BringTemplateSelectImageActivity> {
  @Override
  public void injectMembers(BringTemplateSelectImageActivity instance) {
    // Unlike the other activities, the presenter is assigned last, after the camera gallery
    // manager and Picasso.
    injectCameraGalleryManager(instance, cameraGalleryManager.get());
    injectPicasso(instance, picasso.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectCameraGalleryManager(BringTemplateSelectImageActivity instance,
      BringCameraGalleryManager cameraGalleryManager) {
    instance.cameraGalleryManager = cameraGalleryManager;
  }

  public static void injectPicasso(BringTemplateSelectImageActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(BringTemplateSelectImageActivity instance,
      BringTemplateSelectImagePresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<BringCameraGalleryManager> cameraGalleryManager;

  private final Provider<Picasso> picasso;

  private final Provider<BringTemplateSelectImagePresenter> presenterProvider;

  public BringTemplateSelectImageActivity_MembersInjector(
      Provider<BringCameraGalleryManager> cameraGalleryManager, Provider<Picasso> picasso,
      Provider<BringTemplateSelectImagePresenter> presenterProvider) {
    this.cameraGalleryManager = cameraGalleryManager;
    this.picasso = picasso;
    this.presenterProvider = presenterProvider;
  }
}
