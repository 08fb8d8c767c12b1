/*
 * Titled group of ScheduleInfos to-do items; the constructor sets only the title, so the list
 * stays null until setTodoList is called.
 */
package com.renronix.whelper.entity.promotion;

import java.util.List;

public class Promotion {
    private String title;
    private List<ScheduleInfos> todoList;

    public Promotion(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<ScheduleInfos> getTodoList() {
        return todoList;
    }

    public void setTodoList(List<ScheduleInfos> todoList) {
        this.todoList = todoList;
    }
}
