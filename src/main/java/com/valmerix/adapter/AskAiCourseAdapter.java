/*
 * Shows the titles of the courses passed in and forwards taps to CourseSelectListener, which looks
 * the course up in the sheet's filteredCourses by that position. The row count starts at the list
 * size and is replaced through setItemCount.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.CourseSelectListener;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

/**
 * The courses of the AI tools' course sheet; a tapped row reports its position to the listener.
 * The sheet sets the row count itself ({@link #setItemCount}).
 */
public final class AskAiCourseAdapter extends RecyclerView.Adapter<AskAiCourseAdapter.CourseHolder> {
    private final Context context;
    private final ArrayList<Course> courses;
    /** The third constructor argument; the sheet passes "". */
    private final String selectedCourseId;
    private final CourseSelectListener listener;
    /**
     * getItemCount returns this instead of the list size, so the sheet can show fewer rows than
     * the list holds, such as 3 of 10.
     */
    private int itemCount;

    public AskAiCourseAdapter(Context context, ArrayList<Course> courses, String selectedCourseId,
                              CourseSelectListener listener) {
        this.context = context;
        this.courses = courses;
        this.selectedCourseId = selectedCourseId;
        this.listener = listener;
        this.itemCount = courses.size();
    }

    static final class CourseHolder extends RecyclerView.ViewHolder {
        final TextView tvCourseName;

        CourseHolder(View view) {
            super(view);
            tvCourseName = view.findViewById(R.id.tvCourseName);
        }
    }

    @NonNull
    @Override
    public CourseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseHolder(LayoutInflater.from(context).inflate(R.layout.item_ask_ai_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CourseHolder holder, int position) {
        holder.tvCourseName.setText(courses.get(position).getTitle());
        // The position is read when the row is tapped; the listener uses it to index the sheet's
        // filteredCourses, not this adapter's own list.
        holder.itemView.setOnClickListener(v -> listener.onCourseClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * No notify call is made here, so the caller has to refresh the list for a new count to show.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
