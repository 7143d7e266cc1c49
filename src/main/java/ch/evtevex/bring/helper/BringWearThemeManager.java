/*
 * Maps theme identifier strings to drawable resource ids, filling the table once in the
 * constructor. getTheme returns 0 for any identifier not in the table, including null.
 */
package ch.evtevex.bring.helper;

import ch.evtevex.bring.R;

import java.util.HashMap;
import java.util.Map;

public class BringWearThemeManager {
  private Map<String, Integer> wearThemes = new HashMap<String, Integer>();

  public BringWearThemeManager(){
    init();
  }

  private void init() {
    wearThemes.put("ch.evtevex.bring.theme.home", R.drawable.home);
    wearThemes.put("ch.evtevex.bring.theme.office", R.drawable.office);
    wearThemes.put("ch.evtevex.bring.theme.party", R.drawable.party);
    wearThemes.put("ch.evtevex.bring.theme.holiday", R.drawable.holiday);
    wearThemes.put("ch.evtevex.bring.theme.grocery", R.drawable.grocery);
    wearThemes.put("ch.evtevex.bring.theme.xmas", R.drawable.xmas);
    wearThemes.put("ch.evtevex.bring.theme.ski", R.drawable.ski);
    wearThemes.put("ch.evtevex.bring.theme.bbq", R.drawable.bbq);
  }

  /**
   * Example: "ch.evtevex.bring.theme.ski" yields R.drawable.ski, while an unknown string yields 0,
   * which Android never uses as a resource id.
   */
  public int getTheme(String themeIdentifier){
    if (wearThemes.containsKey(themeIdentifier)){
      return wearThemes.get(themeIdentifier);
    }
    return 0;
  }
}
