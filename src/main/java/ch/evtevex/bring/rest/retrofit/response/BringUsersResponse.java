/*
 * Holds a list of users, starting empty so getUsers returns no null unless setUsers passes one.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringUser;

import java.util.ArrayList;
import java.util.List;

public class BringUsersResponse {

    private List<BringUser> users = new ArrayList<BringUser>();

    public List<BringUser> getUsers() {
        return users;
    }

    public void setUsers(List<BringUser> users) {
        this.users = users;
    }
}
