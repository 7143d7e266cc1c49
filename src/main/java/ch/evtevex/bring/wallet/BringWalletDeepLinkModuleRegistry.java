package ch.evtevex.bring.wallet;

import ch.evtevex.bring.wallet.ui.BringWalletFastAddDeeplinkActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The wallet's deep links in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it.
 *
 * The fast-add link: its query parameters reach BringWalletFastAddDeeplinkActivity as
 * extras – {@code data} (url-safe base64 card JSON) or {@code voucherUuid}, with {@code type},
 * {@code toast_text} and {@code continuation_deeplink}. Its path did not survive (the
 * {@code @Deeplink}/{@code @InternalDeeplink} annotations carry none and no wallet loader table
 * exists), so "/view/wallet/fastadd" is chosen here (notes/wallet.md).
 *
 * BringWalletActivity.DeeplinkIntents has no entry: its path is lost too, and "/view/wallet"
 * would never reach it, since the root registry (first in BringDeeplinkManager's list) matches
 * "/view/{view}" and "/internal/view/{view}" first.
 */
public final class BringWalletDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/wallet/fastadd", DeepLinkEntry.Type.METHOD, BringWalletFastAddDeeplinkActivity.DeeplinkIntents.class, "buildDeeplinkInternalIntent"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/wallet/fastadd", DeepLinkEntry.Type.METHOD, BringWalletFastAddDeeplinkActivity.DeeplinkIntents.class, "buildDeeplinkIntent")
    ));

  public BringWalletDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringWalletDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
