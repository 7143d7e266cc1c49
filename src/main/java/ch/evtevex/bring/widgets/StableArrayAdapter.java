/*
 * Gives each string a fixed id equal to its index in the initial list, so list views keep row
 * identity across changes. Duplicate strings share the id of their last position.
 */
package ch.evtevex.bring.widgets;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class StableArrayAdapter extends ArrayAdapter<String> {
    private final HashMap<String, Integer> mIdMap = new HashMap<>();

    public StableArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i), i);
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions out of range return -1 instead of reaching getItem.
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        String item = getItem(position);
        return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
