/*
 * Holds one study-plan slot: a title, start and end date strings, a progress float and a completed
 * flag, all set at construction and read back through getters. equals and hashCode use the same
 * five fields, so items work as keys in hash-based collections.
 */
package com.valmerix.datamodels;

import java.util.Objects;

/** One planned slot of a course in the weekly study plan, as cached under HEADER_COURSE_PLANNER_DATA. */
public class ScheduleItem {
    private String title;
    private String startDate;
    private String endDate;
    private float progress;
    private boolean completed;

    public ScheduleItem(String title, String startDate, String endDate, float progress, boolean completed) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
        this.progress = progress;
        this.completed = completed;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduleItem)) return false;
        ScheduleItem other = (ScheduleItem) o;
        // Objects.equals lets null titles or dates match each other, and instanceof means a
        // subclass instance can compare equal.
        return progress == other.progress && completed == other.completed && Objects.equals(title, other.title)
                && Objects.equals(startDate, other.startDate) && Objects.equals(endDate, other.endDate);
    }

    @Override
    public int hashCode() {
        // Boxes progress and completed; equal items always give the same hash.
        return Objects.hash(title, startDate, endDate, progress, completed);
    }
}
