/*
 * Base class for item-detail pages. Each page is a FrameLayout that inflates its layout into
 * itself on construction and binds annotated views against that layout. It keeps an int title for
 * callers.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

abstract class TemplateItemDetailPage extends FrameLayout {
	
	private final int title;
	
	public TemplateItemDetailPage(final Context context, final int title, final int layoutId) {
		super(context);
		this.title = title;
		init(layoutId);
	}
	
	int getTitle() {
		return title;
	}
	
	private void init(final int layoutId) {
		ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(layoutId, this));
	}
}
