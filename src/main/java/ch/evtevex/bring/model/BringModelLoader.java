/*
 * Builds the section list for a model from two plist XML files. The catalog comes from the app
 * assets, in a folder per catalog name. The user items file lives in app private storage and is
 * first copied from a raw resource if absent. Catalog sections come first, then user sections, and
 * each string key passes through LocalizationSystem for its display name. The combined list goes
 * to AdManager.addAds, and then every section is sorted.
 */
package ch.evtevex.bring.model;

import android.content.Context;
import android.content.res.AssetManager;

import ch.evtevex.bring.R;
import ch.evtevex.bring.ads.AdManager;
import ch.evtevex.bring.localization.LocalizationSystem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BringModelLoader {

    private final String BRING_USER_ITEMS_FILENAME = "bringuseritems.plist";
    private final String BRING_ITEMS_FILENAME = "bringItems.plist";
    private final String BRING_ITEMS_FOLDER = "catalog";
    private LocalizationSystem localizationSystem;
    private AdManager bringAdManager;
    private Context context;

    public BringModelLoader(Context context, LocalizationSystem localizationSystem, AdManager bringAdManager) {

        this.context = context;
        this.localizationSystem = localizationSystem;
        this.bringAdManager = bringAdManager;
    }

    // copies the bundled default user items into the app's private files
    private void copyUserItemsFile() {

        FileOutputStream os = null;
        InputStream is = null;

        try {

            is = context.getResources().openRawResource(R.raw.bringuseritems);
            os = context.openFileOutput(BRING_USER_ITEMS_FILENAME, Context.MODE_PRIVATE);

            byte[] buffer = new byte[1024];

            int len;
            // read returns -1 at end of stream, which ends the loop; the buffer size only limits
            // how much is copied per step.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }

        } catch (IOException e) {
            // Failures are logged and the partial copy removed, and the caller goes on to open the file regardless.
            e.printStackTrace();
            context.deleteFile(BRING_USER_ITEMS_FILENAME);

        } finally {

            try {

                // Both streams are closed here on success and on failure, and a failure to close
                // is only logged.
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // first <string> after a <dict> names the section, the following ones are its items
    private List<BringSection> loadBringItems(InputStream is, boolean userItems) throws IOException, XmlPullParserException {

        List<BringSection> result = new ArrayList<BringSection>();
        BringSection section = null;

        try {

            // A fresh namespace-aware pull parser is made per call. Passing a null encoding to
            // setInput lets the parser detect it from the document.
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(is, null);
            int eventType = xpp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {

                    // Each dict starts a new section, which joins the result only when its first
                    // string arrives, so a dict with no strings adds nothing.
                    if (xpp.getName().equals("dict")) {

                        section = new BringSection();

                    } else if (xpp.getName().equals("string")) {

                        if (section.getName() == null) {

                            // nextText reads the element text and leaves the parser on its end
                            // tag, so the next() call below moves past it.
                            String key = xpp.nextText();

                            section.setKey(key);
                            section.setName(localizationSystem.localize(key));
                            result.add(section);

                        } else {

                            BringItem item = new BringItem();
                            String key = xpp.nextText();

                            item.setKey(key);
                            item.setName(localizationSystem.localize(key));
                            // All items of one file share the userItems flag, which together with
                            // the key decides BringItem equality.
                            item.setUserItem(userItems);
                            item.setSection(section);
                            section.add(item);
                        }
                    }
                }

                eventType = xpp.next();
            }

        } finally {

            // The stream is closed even when parsing fails, so callers need not close it.
            IOUtils.closeQuietly(is);
        }

        return result;
    }

    private List<BringSection> loadUserFile() throws IOException, XmlPullParserException {

        // If the copy fails, the file is deleted, and openFileInput then throws
        // FileNotFoundException to the caller.
        if (!context.getFileStreamPath(BRING_USER_ITEMS_FILENAME).exists()) {
            copyUserItemsFile();
        }

        InputStream is = context.openFileInput(BRING_USER_ITEMS_FILENAME);

        return loadBringItems(is, true);
    }

    private void sortBringItems(List<BringSection> sections) {

        Iterator<BringSection> iterator = sections.iterator();
        while (iterator.hasNext()) {
            iterator.next().sort();

        }
    }

    public List<BringSection> loadBringSectionsWithItems(String catalogName) throws IOException, XmlPullParserException {

        // Example: catalogName x resolves to catalog/x/bringItems.plist inside the assets.
        String file = BRING_ITEMS_FOLDER + "/" + catalogName + "/" + BRING_ITEMS_FILENAME;
        AssetManager assetManager = context.getAssets();
        InputStream is = assetManager.open(file);

        List<BringSection> result = loadBringItems(is, false);
        List<BringSection> userItems = loadUserFile();

        // User sections are appended after all catalog sections.
        result.addAll(userItems);

        // Ads are added before sorting, so sortBringItems sorts every section in the final list.
        bringAdManager.addAds(result);
        sortBringItems(result);

        return result;
    }

}
