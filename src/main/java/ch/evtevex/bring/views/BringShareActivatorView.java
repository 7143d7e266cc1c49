/*
 * Inflates the share-reminder layout into itself and styles its texts. One label gets the
 * Museo_Slab_500 font file. The main text shows the use-together string followed by the now
 * string, with only the now part underlined, and is set in Museo_Sans_300.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.utils.FontUtils;

public class BringShareActivatorView extends LinearLayout {
	public BringShareActivatorView(Context context) {
		super(context);
		setUpViews(context);
	}

	public BringShareActivatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpViews(context);
	}

	private void setUpViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bring_share_activator, this);
		View bringText = findViewById(R.id.shareActivatorBringText);
		FontUtils.applyFont(bringText, getContext(), "Museo_Slab_500.otf");
		String useTogetherText = getContext().getString(R.string.PLUS_REMINDER_USE_TOGETHER);
		String nowText = getContext().getString(R.string.PLUS_REMINDER_NOW);
		TextView mainText = (TextView)findViewById(R.id.shareActivatorText);
		
		SpannableStringBuilder sb = new SpannableStringBuilder(useTogetherText + nowText);
		UnderlineSpan underlineSpan = new UnderlineSpan();
		// The span covers the last nowText.length() characters. For example, with texts of 20 and
		// 5 characters it spans 20 to 25. The exclusive ends keep text inserted at either edge
		// from being underlined.
		sb.setSpan(underlineSpan, sb.length() - nowText.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mainText.setText(sb);
		FontUtils.applyFont(mainText, getContext(), "Museo_Sans_300.otf");
	}
}
