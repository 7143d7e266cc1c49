/*
 * Holds a list of gifts, starting empty so the getter returns no null unless setGifts passes one.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringGift;

import java.util.ArrayList;
import java.util.List;

public class BringGiftsResponse {

    private List<BringGift> gifts = new ArrayList<BringGift>();

    public List<BringGift> getGifts() {
        return gifts;
    }

    public void setGifts(List<BringGift> gifts) {
        this.gifts = gifts;
    }
}
