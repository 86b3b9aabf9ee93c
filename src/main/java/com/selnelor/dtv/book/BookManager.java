/*
 * Abstract task store: createTask hands out a task, addTask stores it, and the id lookups,
 * conflict search and coming-task query work on the stored tasks.
 */
package com.selnelor.dtv.book;

import java.util.List;

/**
 * Books tasks (timers) in the DVB stack.
 */
public abstract class BookManager {

	public abstract int addTask(BookTask task);
	public abstract int clearAllTasks();
	public abstract BookTask createTask();
	public abstract int deleteTask(BookTask task);
	public abstract List<BookTask> findConflictTasks(BookTask task);
	public abstract List<BookTask> getAllTasks();
	public abstract BookTask getComingTask();
	public abstract BookTask getTaskByID(int id);
	public abstract int updateTask(BookTask task);
}
