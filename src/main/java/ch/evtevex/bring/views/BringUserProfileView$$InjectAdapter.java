/*
 * Dagger members-injection binding that fills the profilePictureStorage field of a
 * BringUserProfileView. attach must run first, because it resolves the storage binding through the
 * linker. getDependencies reports that binding as a members dependency, and injectMembers then
 * assigns its current value to the view's package-visible field.
 */
package ch.evtevex.bring.views;

import ch.evtevex.bring.lib.model.ProfilePictureStorage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members injection binding for {@link BringUserProfileView}.
 */
public final class BringUserProfileView$$InjectAdapter extends Binding<BringUserProfileView> {

  private Binding<ProfilePictureStorage> profilePictureStorage;

  public BringUserProfileView$$InjectAdapter() {
    // Registered only under the "members/" key, with no provide key and not as a singleton. It
    // therefore injects fields into an existing view and never constructs one.
    super(null,
          "members/ch.evtevex.bring.views.BringUserProfileView",
          false,
          BringUserProfileView.class);
  }

  @Override
  public void attach(Linker linker) {
    profilePictureStorage =
        (Binding<ProfilePictureStorage>) linker.requestBinding("ch.evtevex.bring.lib.model.ProfilePictureStorage",
                                                               BringUserProfileView.class,
                                                               getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    injectMembers.add(profilePictureStorage);
  }

  @Override
  public void injectMembers(BringUserProfileView object) {
    object.profilePictureStorage = profilePictureStorage.get();
  }
}
