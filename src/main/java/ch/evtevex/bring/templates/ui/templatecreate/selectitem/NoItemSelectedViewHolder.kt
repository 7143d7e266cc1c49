package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Just a placeholder view for when a user has not selected any items yet
 */
class NoItemSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
