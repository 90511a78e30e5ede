/*
 * A mutable record for one task: its text, a completion flag, the date it was completed, and the
 * item id used as its icon.
 */
package com.fentelio.taskmod.client;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class TaskEntry {
    private String text;
    private boolean isCompleted;
    private String completionDate;
    private String iconId;

    public TaskEntry(String text, String iconId) {
        this.text = text;
        this.isCompleted = false;
        this.completionDate = "";
        this.iconId = iconId;
    }

    public String getText() { return this.text; }
    public boolean isCompleted() { return this.isCompleted; }
    /**
     * The getters turn null into defaults because these fields can be null when an entry is built
     * without this constructor.
     */
    public String getCompletionDate() { return this.completionDate == null ? "" : this.completionDate; }
    public String getIconId() { return this.iconId == null ? "minecraft:paper" : this.iconId; }

    public void setText(String text) { this.text = text; }
    public void setIconId(String iconId) { this.iconId = iconId; }

    /**
     * Flips the completion state. Marking a task done stamps today's local date as yyyy/MM/dd, and
     * un-marking it clears the date, so the date is never left stale.
     */
    public void toggle() {
        this.isCompleted = !this.isCompleted;
        if (this.isCompleted) {
            LocalDate today = LocalDate.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            this.completionDate = today.format(formatter);
        } else {
            this.completionDate = "";
        }
    }
}
