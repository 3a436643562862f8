/*
 * Builds the task screen's category list from a DailyTask, with one category each for listen,
 * read, record and spell tasks. A category is added only when its array is non-null and non-empty.
 * preload then queues a snapshot download for every item that has no local snapshot, on one shared
 * manager, and reports through TaskCategoriesCallback.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.CategoryList;
import com.quanevan.ymz.model.task.DailyTask;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.model.task.TaskElement;

import java.util.ArrayList;
import java.util.List;

public class TaskCategories implements CategoryList {

    private List<TaskCategory> categories;
    /**
     * Counts every element across all added categories. Example: 3 listen, 0 read and 2 record
     * tasks give two categories and a count of 5.
     */
    private int elementCount = 0;
    private DailyTask dailyTask;

    public TaskCategories(DailyTask dailyTask) {
        this.categories = new ArrayList<>();
        this.dailyTask = dailyTask;
        // Because empty arrays are skipped, a category's index does not map to a fixed task type;
        // index 0 is the read tasks when there are no listen tasks.
        this.addCategory(dailyTask.listenTasks, "");
        this.addCategory(dailyTask.readTasks, "");
        this.addCategory(dailyTask.recordTasks, "");
        this.addCategory(dailyTask.spellTasks, "");
    }

    private void addCategory(TaskArray taskArray, String name) {
        if (taskArray != null && taskArray.size() > 0) {
            TaskCategory category = new TaskCategory(name);
            for (TaskElement element : taskArray.getElements()) {
                // Each element becomes a TaskItem subclass chosen by its own task type, regardless
                // of which array it came from.
                category.addItem(TaskItemFactory.create(element));
                ++this.elementCount;
            }
            this.categories.add(category);
        }
    }

    @Override
    public int getCategoryCount() {
        return this.categories.size();
    }

    @Override
    public Category getCategory(int index) {
        // Unlike TaskCategory.getItem, an out-of-range index here throws from ArrayList.get
        // instead of returning null.
        return this.categories.get(index);
    }

    public void preload(ProgressListener<TaskCategories> callback) {
        DownloadManager downloadManager = new DownloadManager();
        for (TaskCategory category : this.categories) {
            for (TaskItem taskItem : category.getItems()) {
                if (taskItem.getSnapshotPath() == null) {
                    taskItem.preloadSnapshot(downloadManager);
                }
            }
        }
        // The listener is attached after every snapshot fetch has been queued on the same manager.
        downloadManager.setListener(new TaskCategoriesCallback(this, callback));
    }

    public int getElementCount() {
        return this.elementCount;
    }

    /**
     * Returns true for an empty list, since no item is missing a snapshot.
     */
    public boolean isAllSnapshotsReady() {
        for (TaskCategory category : this.categories) {
            for (TaskItem taskItem : category.getItems()) {
                if (taskItem.getSnapshotPath() == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
