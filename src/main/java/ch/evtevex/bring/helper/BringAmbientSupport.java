/*
 * Fans one ambient-update signal out to registered listeners; a provider interface exposes the
 * shared instance, and notifyUpdateAmbient calls every listener in registration order.
 */
package ch.evtevex.bring.helper;

import java.util.ArrayList;
import java.util.List;

public class BringAmbientSupport {
  /**
   * Duplicates are kept, so a listener registered twice is notified twice, and remove drops one
   * occurrence.
   */
  private List<BringAmbientSupportListener> listeners = new ArrayList<>();

  public void notifyUpdateAmbient() {
    for (BringAmbientSupportListener listener : listeners) {
      listener.onUpdateAmbient();
    }
  }

  public void register(BringAmbientSupportListener listener) {
    listeners.add(listener);
  }

  public void remove(BringAmbientSupportListener listener) {
    listeners.remove(listener);
  }

  public interface BringAmbientSupportProvider {
    BringAmbientSupport getAmbientSupport();
  }

  public interface BringAmbientSupportListener {
    void onUpdateAmbient();
  }
}
