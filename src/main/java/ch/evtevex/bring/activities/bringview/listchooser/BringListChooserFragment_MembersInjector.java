package ch.evtevex.bring.activities.bringview.listchooser;

import ch.evtevex.bring.core.persistence.ProfilePictureStorage;

import dagger.MembersInjector;

/**
 * Static setters write the fragment's fields directly. The fields must stay non-private, and they
 * are only set once injection has run, not during construction.
 */
public final class BringListChooserFragment_MembersInjector implements
    MembersInjector<BringListChooserFragment> {
  public static void injectListPresenter(BringListChooserFragment instance,
      BringListChooserPresenter listPresenter) {
    instance.listPresenter = listPresenter;
  }

  public static void injectProfilePictureStorage(BringListChooserFragment instance,
      ProfilePictureStorage profilePictureStorage) {
    instance.profilePictureStorage = profilePictureStorage;
  }
}
