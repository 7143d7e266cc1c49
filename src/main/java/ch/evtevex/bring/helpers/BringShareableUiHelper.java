/*
 * Unlocks a locked icon named by a hash. It compares the hash with the Murmur3 32-bit hash of each
 * locked item's name. On the first match it logs an analytics event, marks the icon purchased
 * through the shareable manager, finds or creates the matching item, and shows the unlock dialog.
 * A hash that matches no locked item changes nothing.
 */
package ch.evtevex.bring.helpers;

import androidx.fragment.app.FragmentManager;

import ch.evtevex.bring.activities.BringShareableDialogFragment;
import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.icons.BringItemLockedManager;
import ch.evtevex.bring.lib.icons.BringShareableManager;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;

import com.google.common.base.Charsets;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

public class BringShareableUiHelper {

    private final BringShareableManager shareableManager;
    private final BringItemLockedManager lockedIconManager;
    private final BringModel bringModel;
    private final BringModelManager bringModelManager;

    public BringShareableUiHelper(final BringModel bringModel,
                                  final BringShareableManager shareableManager,
                                  final BringItemLockedManager lockedIconManager,
                                  final BringModelManager bringModelManager) {
        this.shareableManager = shareableManager;
        this.lockedIconManager = lockedIconManager;
        this.bringModel = bringModel;
        this.bringModelManager = bringModelManager;
    }

    /**
     * Verifies that the given hash refers to an locked icon, unlocks it and displays the "Shareable Unlocked" Dialog.
     *
     * @param iconHash murmur3 hash of the locked icon's key
     */

    public void unlockIconWithHash(final FragmentManager fragmentManager,
                                   final String iconHash) {


        // Unseeded murmur3_32, so a given name hashes to the same value across runs.
        // HashCode.toString gives eight lowercase hex characters, which iconHash must equal
        // exactly, case included.
        final HashFunction hashFunction = Hashing.murmur3_32();

        for (final String fullName : lockedIconManager.getLockedItems()) {
            // ISO-8859-1 encoding turns characters outside Latin-1 into '?' before hashing, so
            // such names hash in their replaced form.
            final String tempHash = hashFunction.hashString(fullName, Charsets.ISO_8859_1).toString();
            if (tempHash.equals(iconHash)) {
                BringGoogleAnalyticsTracker.sTrackEvent("ShareableUnlocked", fullName);
                shareableManager.purchaseIcon(fullName);

                BringItem item = bringModel.getItemByKey(fullName);
                // The unlocked name may be missing from the model. A user item with an empty
                // specification is then created so the dialog has an item to show.
                if (item == null) {
                    // item is not in the model, create a user item for it
                    item = bringModelManager.createNewUserBringItem(fullName, "");
                }
                BringShareableDialogFragment.newInstance(item).show(fragmentManager, "shareable");
                // Stops at the first match. If two locked names share a hash, only the first in
                // iteration order is unlocked.
                break;
            }
        }
    }
}
