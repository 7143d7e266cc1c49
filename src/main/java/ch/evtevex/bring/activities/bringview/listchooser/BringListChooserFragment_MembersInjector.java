/*
 * Fills the injectable fields of a BringListChooserFragment: injectMembers fetches the presenter
 * and the profile picture storage from their providers and writes them directly into the fragment,
 * presenter first, then storage.
 */
package ch.evtevex.bring.activities.bringview.listchooser;

import ch.evtevex.bring.core.persistence.ProfilePictureStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringListChooserFragment_MembersInjector implements
    MembersInjector<BringListChooserFragment> {
  private final Provider<BringListChooserPresenter> listPresenterProvider;

  private final Provider<ProfilePictureStorage> profilePictureStorageProvider;

  public BringListChooserFragment_MembersInjector(
      Provider<BringListChooserPresenter> listPresenterProvider,
      Provider<ProfilePictureStorage> profilePictureStorageProvider) {
    this.listPresenterProvider = listPresenterProvider;
    this.profilePictureStorageProvider = profilePictureStorageProvider;
  }

  @Override
  public void injectMembers(BringListChooserFragment instance) {
    injectListPresenter(instance, listPresenterProvider.get());
    injectProfilePictureStorage(instance, profilePictureStorageProvider.get());
  }

  /**
   * Plain field assignment, so the fragment's listPresenter field must be reachable from this
   * package and not private; the static form lets a single field be set on its own.
   */
  public static void injectListPresenter(BringListChooserFragment instance,
      BringListChooserPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectProfilePictureStorage(BringListChooserFragment instance,
      ProfilePictureStorage profilePictureStorage) {
    instance.profilePictureStorage = profilePictureStorage;
  }
}
