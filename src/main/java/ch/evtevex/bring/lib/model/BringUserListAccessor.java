/*
 * Looks up the users of one list by public UUID, checking the current user before the other
 * members.
 */
package ch.evtevex.bring.lib.model;

import java.util.List;

public class BringUserListAccessor {

    private final String listUuid;
    private final List<BringUser> members;
    private BringUser me;

    public BringUserListAccessor(String listUuid, BringUser me, List<BringUser> members) {
        this.listUuid = listUuid;
        this.me = me;
        this.members = members;
    }

    public String getListUuid() {
        return listUuid;
    }

    public List<BringUser> getMembers() {
        return members;
    }

    /**
     * publicUuid must be non-null, since equals is called on it; returns me first, then the first
     * matching member, or null, and a null members list is skipped.
     */
    public BringUser getUserByPublicUuid(String publicUuid) {

        if (me != null && publicUuid.equals(me.getPublicUuid())) {
            return me;
        }

        if (members != null) {
            for (BringUser user : members) {
                if (publicUuid.equals(user.getPublicUuid())) {
                    return user;
                }
            }
        }

        return null;
    }

    public BringUser getMe() {
        return me;
    }
}
