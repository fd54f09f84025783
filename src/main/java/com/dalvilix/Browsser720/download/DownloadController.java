/*
 * Tracks download tasks in two in-memory lists, unfinished and finished, backed by rows of the
 * FileDownlog table. The one instance, reached through getInstance, reads every row in its
 * constructor and sorts each task into a list. After that, add, remove and clear calls change the
 * table first and then the matching list. Every method that writes the table is synchronized on
 * the instance. It also caches the white-list and mobile-view URL lists from UrlListStore, and
 * holds preferences and web views that callers set.
 */
package com.dalvilix.Browsser720.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvilix.Browsser720.model.DatabaseHelper;
import com.dalvilix.Browsser720.model.UrlListStore;
import com.dalvilix.Browsser720.model.download.DownloadTask;
import com.dalvilix.Browsser720.ui.activities.MainActivity;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadController {
    private DatabaseHelper dbHelper;
    /**
     * Tasks whose row has isfinish 0 or a progress other than 100, plus tasks added with
     * selectedUnfinished true.
     */
    private List unfinished;
    /**
     * Tasks loaded with isfinish set and progress exactly 100, plus tasks added with
     * selectedUnfinished false.
     */
    private List finished;
    private List whiteListUrls = null;
    private List mobileViewUrls = null;
    private List webViews;
    private SharedPreferences prefs;

    /**
     * The first call loads ControllerHolder and so runs the constructor, which reads the database
     * on the calling thread.
     */
    public static DownloadController getInstance() {
        return ControllerHolder.controller;
    }

    /**
     * Loads once and keeps the result until resetWhiteListUrls; later calls return the same list
     * even if records change.
     */
    public List getWhiteListUrls(Context context) {
        if(this.whiteListUrls == null) {
            UrlListStore loader = new UrlListStore(context);
            loader.open();
            this.whiteListUrls = loader.loadWhiteListUrls();
            loader.close();
        }

        return this.whiteListUrls;
    }

    /**
     * Returns the live list, not a copy, so later addTask, removeTask and clear calls show through
     * it.
     */
    public List getTasks(boolean unfinished) {
        return (unfinished?this.unfinished:this.finished);
    }

    public synchronized void clearUnfinished(NotificationManager notificationManager) {
        this.clearUnfinished(false, notificationManager);
    }

    public void setPreferences(SharedPreferences preferences) {
        this.prefs = preferences;
    }

    /**
     * Sets one integer column on every row with this url. Only the literal names isfinish,
     * progress and length choose a statement, so field never reaches the SQL text. Any other name
     * runs nothing, yet the empty transaction still commits.
     */
    public synchronized void updateField(String url, String field, int data) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            if(field.equals("isfinish")) {
                db.execSQL("update FileDownlog set isfinish=? where url=?", new Object[]{Integer.valueOf(data), url});
            } else if(field.equals("progress")) {
                db.execSQL("update FileDownlog set progress=? where url=?", new Object[]{Integer.valueOf(data), url});
            } else if(field.equals("length")) {
                db.execSQL("update FileDownlog set length=? where url=?", new Object[]{Integer.valueOf(data), url});
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    public void setWebViews(List webViews) {
        this.webViews = webViews;
    }

    /**
     * Rows are deleted first, then each task is stopped and its notification cancelled. Files are
     * removed only when clearFiles is true.
     */
    public synchronized void clearUnfinished(boolean clearFiles, NotificationManager notificationManager) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        // Runs before any task is stopped and outside a transaction, so the rows are already gone
        // if a later stop or cancel throws.
        db.execSQL("delete from FileDownlog where isfinish=0", new Object[0]);
        if(this.unfinished != null && this.unfinished.size() > 0) {
            Iterator iterator = this.unfinished.iterator();

            while(iterator.hasNext()) {
                DownloadTask task = (DownloadTask)iterator.next();
                task.stop();
                notificationManager.cancel(task.getNotificationId());
                if(clearFiles) {
                    File file = new File(StorageUtils.getDownloadsDirectory(), task.getFileName());
                    if(file.exists()) {
                        file.delete();
                    }
                }
            }
        }

        // The list is emptied after the loop rather than during it, so the iterator is never
        // invalidated.
        if(this.unfinished != null) {
            this.unfinished.clear();
        }

        db.close();
    }

    /**
     * The row is inserted and committed before the task joins a list. If the insert throws, the
     * list is left unchanged.
     */
    public synchronized void addTask(boolean selectedUnfinished, DownloadTask task) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            db.execSQL("insert into FileDownlog(url, progress, length, isupdate, isfinish) values(?,?,?,?,?)", new Object[]{task.getUrl(), Integer.valueOf(task.getProgress()), Integer.valueOf(task.getLength()), Boolean.valueOf(task.isUpdate()), Boolean.valueOf(task.isFinished())});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
        if(selectedUnfinished) {
            this.unfinished.add(task);
        } else {
            this.finished.add(task);
        }

    }

    public List getWebViews() {
        return this.webViews;
    }

    /**
     * Loads lazily like the white list: the first call opens a UrlListStore, loads, closes and
     * caches the result until resetMobileViewUrls.
     */
    public List getMobileViewUrls(Context context) {
        if(this.mobileViewUrls == null) {
            UrlListStore loader = new UrlListStore(context);
            loader.open();
            this.mobileViewUrls = loader.loadMobileViewUrls();
            loader.close();
        }

        return this.mobileViewUrls;
    }

    /**
     * Rows are chosen by isfinish=1 alone. A row with isfinish set but progress below 100 is
     * deleted here, while the constructor had put its task in the unfinished list. Files are
     * removed only when clearFiles is true.
     */
    public synchronized void clearFinished(boolean clearFiles) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("delete from FileDownlog where isfinish=1", new Object[0]);
        if(clearFiles && this.finished != null && this.finished.size() > 0) {
            Iterator iterator = this.finished.iterator();

            while(iterator.hasNext()) {
                DownloadTask task = (DownloadTask)iterator.next();
                File file = new File(StorageUtils.getDownloadsDirectory(), task.getFileName());
                if(file.exists()) {
                    file.delete();
                }
            }
        }

        if(this.finished != null) {
            this.finished.clear();
        }

        db.close();
    }

    /**
     * Deletes every row with the task's url, finished or not. The result only tells whether the
     * chosen list held the task; the row is deleted either way.
     */
    public synchronized boolean removeTask(boolean selectedUnfinished, DownloadTask task) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.execSQL("delete from FileDownlog where url=?", new Object[]{task.getUrl()});
        return selectedUnfinished?this.unfinished.remove(task):this.finished.remove(task);
    }

    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    /**
     * Takes the database helper from the running MainActivity, or from a newly constructed
     * MainActivity when none is set. It then builds one task per row through createDownloadTask.
     */
    public DownloadController() {
        MainActivity mainActivity = MainActivity.instance;
        if(mainActivity == null) {
            mainActivity = new MainActivity();
        }

        this.unfinished = new ArrayList();
        this.finished = new ArrayList();
        this.dbHelper = mainActivity.getDatabaseHelper();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select url, progress, length, isupdate, isfinish from FileDownlog", null);

        while(cursor.moveToNext()) {
            Logger.log("Controller", "url: " + cursor.getString(0) + "progress: " + cursor.getInt(1) + "length: " + cursor.getInt(2) + "isupdate: " + cursor.getInt(3) + "isfinish" + cursor.getInt(4));
            // Columns 3 and 4 are read as integers and become booleans by testing for nonzero.
            DownloadTask task = mainActivity.createDownloadTask(cursor.getString(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3) != 0, cursor.getInt(4) != 0);
            // A task is finished only when isfinish is set and progress is exactly 100. For
            // example, isfinish 1 with progress 80 goes to unfinished, and so does isfinish 0 with
            // progress 100.
            if(!task.isFinished() || task.getProgress() != 100) {
                this.unfinished.add(task);
            } else {
                this.finished.add(task);
            }
        }

        cursor.close();
        db.close();
    }

    public synchronized void clearFinished() {
        this.clearFinished(false);
    }

    public void resetWhiteListUrls() {
        this.whiteListUrls = null;
    }

    public void resetMobileViewUrls() {
        this.mobileViewUrls = null;
    }

}
