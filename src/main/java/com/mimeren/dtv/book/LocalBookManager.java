package com.mimeren.dtv.book;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.book.BookManager;
import com.selnelor.dtv.book.BookTask;
import com.selnelor.dtv.book.EnTaskCycle;
import com.selnelor.dtv.book.EnTaskType;
import com.selnelor.dtv.network.si.TimeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Checks book tasks on the Java side before handing them to the stack. A rejected task never
 * reaches the stack.
 */
public class LocalBookManager extends BookManager {

	// Log tag
	private static final String TAG = "LocalBookManager";
	/**
	 * Returned in place of a stack result when a task fails the checks, and the stack is not
	 * called in that case.
	 */
	private static int INVALID_PARAMETER_VALUE = -2;
	
	private TimeManager mTimeManager = null;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mDTV = null;
	
	public LocalBookManager(LocalDTV localDTV) {
		super();
		Log.v(TAG, "LocalBookManager(LocalDTV localDTV,mContext mContext)");	
		mHiDtvMediaPlayer = localDTV.getHiDtvMediaPlayer();
		// The time manager is needed for the start-time check. If localDTV has been released,
		// getNetworkManager() returns null and this line throws NullPointerException.
		mTimeManager = localDTV.getNetworkManager().getTimeManager();
		mDTV = localDTV;
	}

	/**
	 * Add a task for the timer service.
	 * @param task the new task to hand to the DVB Stack.
	 * @returns the result of the stack, or INVALID_PARAMETER_VALUE
	 * when the task is invalid.
	 */
	@Override
	public int addTask(BookTask task) {
		// checks the validity of parameter
		int ret = INVALID_PARAMETER_VALUE;
		if (isParameterValid(task)) {
			logTask("addTask", task);
			ret = mHiDtvMediaPlayer.bookAddTask(task);
		}

		Log.v(TAG, "addTask:ret = " + ret);
		return ret;
	}

	/**
	 * Delete all tasks from the scheduled tasks.
	 */
	@Override
	public int clearAllTasks() {
		int ret = mHiDtvMediaPlayer.bookClearAllTasks();
		Log.v(TAG, "clearAllTasks:ret = " + ret);
		return ret;
	}

	/**
	 * Create a new task which would be initialized to be blank.
	 */
	@Override
	public BookTask createTask() {
		Log.v(TAG, "createTask()");
		
		return new LocalBookTask(mDTV);
	}

	/**
	 * Delete a task from the scheduled tasks.
	 * @param task the task to delete.
	 * @returns the result of the stack, or INVALID_PARAMETER_VALUE
	 * when the task is null or has a negative id.
	 */
	@Override
	public int deleteTask(BookTask task) {
		// checks the validity of task
		int ret = INVALID_PARAMETER_VALUE;
		// Delete only needs a non-null task with id >= 0. The other fields are not checked, and id
		// 0 is accepted.
		if (task != null && task.getId() >= 0) {
			logTask("deleteTask", task);
			ret = mHiDtvMediaPlayer.bookDeleteTask(task);
		}

		Log.v(TAG, "deleteTask:ret = " + ret);
		return ret;
	}

	/**
	 * Find existed tasks which would conflict with the specified task 
	 * (in time period).
	 * @returns A List of current tasks which would conflict with the specified 
	 * task (in time period), or null when the task is invalid.
	 */
	@Override
	public List<BookTask> findConflictTasks(BookTask task) {
		// checks the validity of task
		ArrayList<BookTask> list = null;
		// An invalid task yields null rather than an empty list, so callers must test for null.
		if (isParameterValid(task)) {
			logTask("findConflictTasks", task);
			// The stack's result must be an ArrayList, otherwise this cast throws
			// ClassCastException.
			list = (ArrayList<BookTask>) mHiDtvMediaPlayer
					.bookFindConflictTasks(task);
		}
		return list;
	}

	/**
	 * Get all tasks which have been scheduled in the DVB Stack.
	 * @returns a List of all of the existed scheduled tasks which have been 
	 * scheduled in the DVB Stack.
	 */
	@Override
	public List<BookTask> getAllTasks() {
		Log.v(TAG, "getAllTasks()");
		return mHiDtvMediaPlayer.bookGetAllTasks();
	}

	/**
	 * Get the coming task which would occur in the near future.
	 * @returns the coming task which would occur in the near future.
	 */
	@Override
	public BookTask getComingTask() {
		Log.v(TAG, "getComingTask()");
		return mHiDtvMediaPlayer.bookGetComingTask();

	}

	/**
	 * Get the specified task by its corresponding id.
	 * @param id which is the unique identifier of a task
	 * @returns the specified task by its corresponding id, or null when id is negative.
	 */
	@Override
	public BookTask getTaskByID(int id) {
		Log.v(TAG, "getTaskByID(id = " + id + ")");
		BookTask task = null;
		// A negative id returns null without asking the stack.
		if (id >= 0) {
			task = mHiDtvMediaPlayer.bookGetTaskById(id);
		}
		return task;
	}

	/**
	 * Update a scheduled task.
	 * @param task the task to update.
	 * @returns the result of the stack, or INVALID_PARAMETER_VALUE
	 * when the task is invalid.
	 */
	@Override
	public int updateTask(BookTask task) {
		// checks the validity of task
		int ret = INVALID_PARAMETER_VALUE;
		// Update applies all the add checks and also requires id >= 0, so a task with a negative
		// id is rejected here even if addTask would accept it.
		if (isParameterValid(task) && task.getId() >= 0) {
			logTask("updateTask", task);
			ret = mHiDtvMediaPlayer.bookUpdateTask(task);
		}
		Log.v(TAG, "updateCycleTask:ret = " + ret);
		return ret;
	}

	/**
	 * Log the id, name, channel and event of this task
	 */
	private void logTask(String function, BookTask task) {
		Log.v(TAG, function + "(task:ID = " + task.getId() + ",name = " + task.getName() + "channelID = " + task.getChannelId() + ",eventID = " + task.getEventId()+")");
	}

	/**
	 * Checks whether the task is valid or not.
	 * @param task the task to check.
	 * @return true if the task is valid
	 * else false.
	 */
	private boolean isParameterValid(BookTask task) {
		// checks the validity of task
		if (task == null) {
			Log.e(TAG, "Task is null.");
			return false;
		}
		// Zero passes each of these numeric checks, and only negative values fail.
		if (task.getDuration() < 0) {
			Log.e(TAG, "Task duration < 0. duration = " + task.getDuration());
			return false;			
		}
		if (task.getEventId()<0) {
			Log.e(TAG, "Task getEventId < 0. getEventId = " + task.getEventId());
			return false;			
		}
		if (task.getChannelId()<0) {
			Log.e(TAG, "Task getChannelId < 0. getChannelId = " + task.getChannelId());
			return false;		
		}
		if (task.getCycle() == null ||
			EnTaskCycle.UNKNOW == task.getCycle()) {
			Log.e(TAG, "Task getCycle type error");
			return false;		
		}
		if (task.getType() == null ||
			EnTaskType.UNKNOW == task.getType()) {
			Log.e(TAG, "Task getType type error");
			return false;
		}
		
		// Either start form is enough. When both are set, only the Calendar is compared with the
		// current time.
		if (task.getStartDate() == null&&task.getStartDateCalendar() == null) {
			Log.e(TAG, "getStartDate and getStartDateCalendar cannot be null in the same time.");
			return false;
		}
		
		Calendar currentCal = mTimeManager.getCalendarTime();
		// When the time manager returns no current Calendar, the start-time check is skipped and
		// the task passes.
		if( currentCal != null)
		{
			if(task.getStartDateCalendar() != null)
			{
				// a start time in the past is rejected
				if (task.getStartDateCalendar().compareTo(currentCal) < 0) 
				{
					// Calendar.MONTH is zero-based, hence the +1 in the logged month.
					Log.e(TAG, String.format("Current time : %d-%d-%d %02d:%02d:%02d", currentCal.get(Calendar.YEAR),currentCal.get(Calendar.MONTH)+1,currentCal.get(Calendar.DAY_OF_MONTH),currentCal.get(Calendar.HOUR_OF_DAY),currentCal.get(Calendar.MINUTE),currentCal.get(Calendar.SECOND)));		
					Log.e(TAG, String.format("To book time : %d-%d-%d %02d:%02d:%02d",task.getStartDateCalendar().get(Calendar.YEAR),task.getStartDateCalendar().get(Calendar.MONTH)+1,task.getStartDateCalendar().get(Calendar.DAY_OF_MONTH),task.getStartDateCalendar().get(Calendar.HOUR_OF_DAY),task.getStartDateCalendar().get(Calendar.MINUTE),task.getStartDateCalendar().get(Calendar.SECOND)));		
					Log.e(TAG, "Book time invalid.");
					return false;
				}
			}
			else
			{
				 Date currentDate = mTimeManager.getTime();
				 // shift the current time by the time zone offset (seconds) before comparing
				 long msec = currentDate.getTime() - mTimeManager.getTimeZone()*1000L;
				 currentDate.setTime(msec);
				 // checks starting time whether is before the current time
				 if (task.getStartDate().before(currentDate))
				 {
					 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					 Log.e(TAG, "Current time ." + dateFormat.format(currentDate));		
					 Log.e(TAG, "To book time ." + dateFormat.format(task.getStartDate()));		
					 Log.e(TAG, "Book time invalid.");
					 return false;
				 }
			}
		}
		return true;
	}
}
