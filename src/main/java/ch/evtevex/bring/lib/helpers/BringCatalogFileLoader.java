/*
 * Reads the catalog plist for one catalog language from the app assets and turns it into
 * BringSection objects holding BringItems, each named by the localized string for its key.
 * loadBringSections opens the asset, parses it in one pass and logs the result, and the stream is
 * closed whether parsing succeeds or throws.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.Context;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringSection;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

@Singleton
public class BringCatalogFileLoader {

	private final Context context;
	private final BringLocalizationSystem bringLocalizationSystem;

	@Inject
	public BringCatalogFileLoader(Context context, BringLocalizationSystem bringLocalizationSystem) {
		this.context = context;
		this.bringLocalizationSystem = bringLocalizationSystem;
	}

	public List<BringSection> loadBringSections(String catalogLanguage) throws IOException, XmlPullParserException {
		final InputStream inputStream = getInputStream(catalogLanguage);
		List<BringSection> sections = loadBringItems(inputStream, catalogLanguage);
		Timber.i("loaded bringsections: %s", sections);
		return sections;
	}

	InputStream getInputStream(String catalogLanguage) throws IOException {
		// Opens the asset at the path built below; an unknown catalog language shows up as an
		// IOException from open.
		return context.getAssets().open(getAssetsFilePath(catalogLanguage));
	}

	private String getAssetsFilePath(String catalogLanguage) {
		// E.g. "DE_CH" gives "catalog/DE_CH/bringItems.plist".
		return "catalog/" + catalogLanguage + "/bringItems.plist";
	}

	/**
	 * Every dict start tag begins a new section; the first string tag after it supplies the
	 * section key and localized name and appends the section to the result; each later string tag
	 * becomes an item of that section. Tags other than dict and string are ignored.
	 */
	private List<BringSection> loadBringItems(InputStream inputStream, String catalogLanguage) throws XmlPullParserException, IOException {

		List<BringSection> sections = new ArrayList<>();
		BringSection section = null;

		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			// A null encoding lets the parser detect it from the document.
			xpp.setInput(inputStream, null);
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equals("dict")) {
						section = new BringSection();
					} else if (xpp.getName().equals("string")) {

						// A section with no name yet has not had its key read, so this string is
						// the section key.
						if (section.getName() == null) {
							String key = xpp.nextText();
							section.setKey(key);
							section.setName(bringLocalizationSystem.getLocalizedString(key, catalogLanguage));
							sections.add(section);
						} else {
							BringItem item = new BringItem();
							String key = xpp.nextText();
							item.setKey(key);
							item.setName(bringLocalizationSystem.getLocalizedString(key, catalogLanguage));
							// Catalog items are marked as not user-created and linked to their
							// section before being added to it.
							item.setUserItem(false);
							item.setSection(section);
							section.addFirst(item);
						}
					}
				}
				// nextText leaves the parser on the string's end tag, so next() moves on from
				// there.
				eventType = xpp.next();

			}

		} finally {
			// Runs even when parsing throws, so the asset stream is released before the exception
			// propagates.
			IOUtils.closeQuietly(inputStream);
		}
		return sections;
	}

}
