/*
 * Binds a list of CourseModel rows to item_course views. A row tap goes to CourseListListener, and
 * a tap on the share control goes to DynamicLinkListener. The list reference is stored as given
 * rather than copied. When the owner changes it, the owner must notify the adapter before the
 * change appears.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;

import java.util.List;

/** A course row: its name; a tap selects the course, the share control shares a link to it,
 * or plain text when the course has no id. */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private final Activity activity;
    private final CourseListListener courseListListener;
    private final DynamicLinkListener dynamicLinkListener;
    /**
     * The caller's own list; getItemCount and each bind read it live.
     */
    private final List<CourseModel> courses;

    public CourseAdapter(Activity activity, CourseListListener courseListListener, DynamicLinkListener dynamicLinkListener, List<CourseModel> courses) {
        this.activity = activity;
        this.courseListListener = courseListListener;
        this.dynamicLinkListener = dynamicLinkListener;
        this.courses = courses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind installs fresh listeners that capture this row's course, so a recycled holder
        // does not keep the previous row's course.
        CourseModel course = courses.get(position);
        holder.courseName.setText(course.getCourseName());
        holder.itemView.setOnClickListener(v -> courseListListener.setSelectedCourse(course));
        holder.share.setOnClickListener(v -> {
            // isNullOrEmpty treats an empty id as missing, the same as null, so such a course is
            // shared as its name alone.
            if (AppUtil.isNullOrEmpty(course.getId())) {
                dynamicLinkListener.shareWithoutLink(course.getCourseName());
            } else {
                // The fixed type "course" tells the link generator what kind of item the id names.
                dynamicLinkListener.generateDynamicLink(course.getId(), course.getCourseName(), "course");
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Looks up the name view and share control once per inflated row, so binding needs no further
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView courseName;
        final View share;

        ViewHolder(View itemView) {
            super(itemView);
            courseName = itemView.findViewById(R.id.course_name);
            share = itemView.findViewById(R.id.share);
        }
    }
}
