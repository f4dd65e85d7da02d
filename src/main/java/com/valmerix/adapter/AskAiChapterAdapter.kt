/*
 * Binds each SubCourse title into an inflated row and sends taps through
 * OnChapterSelectedListener, leaving the chapter lookup to the caller.
 */
package com.valmerix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmerix.R
import com.valmerix.datamodels.SubCourse

/** The chapters of a course for the AI tools; a tapped row reports its position to [listener]. */
class AskAiChapterAdapter(
    private val subCourses: ArrayList<SubCourse>,
    private val listener: OnChapterSelectedListener,
) : RecyclerView.Adapter<AskAiChapterAdapter.ChapterHolder>() {

    interface OnChapterSelectedListener {
        fun onChapterClicked(position: Int)
    }

    class ChapterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvChapterName: TextView = view.findViewById(R.id.tvChapterName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChapterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ask_ai_chapter, parent, false))

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        holder.tvChapterName.text = subCourses[position].title
        // adapterPosition is read at tap time rather than bind time, so the index follows later
        // inserts or moves; it is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener { listener.onChapterClicked(holder.adapterPosition) }
    }

    override fun getItemCount() = subCourses.size
}
