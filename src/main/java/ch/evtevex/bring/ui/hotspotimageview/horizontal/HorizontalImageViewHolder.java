/*
 * Keeps a RecyclerView row's ImageView, found once by the id iv, so binding code can set it
 * without searching again.
 */
package ch.evtevex.bring.ui.hotspotimageview.horizontal;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.ui.R;

public class HorizontalImageViewHolder extends RecyclerView.ViewHolder
{
	public ImageView image;
	public HorizontalImageViewHolder(View v)
	{
		super(v);
		image = v.findViewById(R.id.iv);
	}
}
