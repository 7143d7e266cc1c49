/*
 * Copies the required initialSetup and modalMode extras from a source into a
 * BringUserSetupActivity through the Dart finder, throwing IllegalStateException as soon as either
 * key is absent.
 */
package ch.evtevex.bring.activities.login;

import com.f2prateek.dart.Dart;

public class BringUserSetupActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, ch.evtevex.bring.activities.login.BringUserSetupActivity target, Object source)
  {
    Object object;

      object = finder.getExtra(source, "initialSetup");

      if (object == null) {
        throw new IllegalStateException("Required extra with key 'initialSetup' for field 'initialSetup' was not found. If this extra is optional add '@Nullable' annotation.");
      }

      // The cast result is unboxed into a boolean field, so an extra of another type fails with
      // ClassCastException.
      target.initialSetup = (Boolean) object;

      object = finder.getExtra(source, "modalMode");

      if (object == null) {
        throw new IllegalStateException("Required extra with key 'modalMode' for field 'modalMode' was not found. If this extra is optional add '@Nullable' annotation.");
      }

      target.modalMode = (Boolean) object;

  }
}
