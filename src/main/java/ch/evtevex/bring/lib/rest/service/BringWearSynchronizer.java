/*
 * Declares list, status, setup and shopping operations, addressed by list UUID, node id or item.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringItem;

public interface BringWearSynchronizer {
    void syncListToNode(String listUuid, String nodeId);
    void sync();
    void clearStatus();
    void updateStatus();
    void sendSetupNeeded();
    void startShopping(String listUuid);
    void selectItem(String listUuid,BringItem item);
}
