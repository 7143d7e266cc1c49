/*
 * Gathers the given deep link registries into one delegate by passing the list straight to
 * BaseDeepLinkDelegate, which resolves incoming links against them.
 */
package ch.evtevex.bring.deeplinks;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.BaseRegistry;

import java.util.List;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
  public DeepLinkDelegate(List<BaseRegistry> registries) {
    super(registries);
  }
}
