/*
 * Edits a list of task settings, either for a workcell (instructor) or for the user's own tasks
 * (non-instructor), depending on the isInst intent extra. readIntent fixes role and workcell type,
 * initViews wires the buttons and a TaskSettingAdapter over the shared tasks list, and loadData
 * fetches settings from the social message service. Adding a task opens SelectBookActivity with a
 * default setting, and applySetting writes the returned setting back; number pickers edit period
 * and count in place. Edits set dirty, which makes leaving ask whether to save, and onSave routes
 * to the workcell or task update call by role.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.adapter.TaskSettingAdapter;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.customView.NumberPickerPopup;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.ui.select.media.SelectBookActivity;
import com.quanevan.ymz.ui.select.media.SelectBookCreateHomework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkcellSettingActivity extends BaseTitleActivity {

    private String workcellId;
    private String titleText;
    Context context = this;

    /**
     * From the isInst extra, default true; selects which load, save, title and icon paths run.
     */
    boolean isInstructor;
    ImageView deleteButton;
    LinearLayout menuLayout;
    private PullToRefreshListView listView;
    private ColorFiltImageView addButton;
    private ColorFiltImageView saveButton;
    TaskSettingAdapter adapter;

    eWorkcellType workcellType;

    /**
     * One shared list: the adapter renders it, applySetting and the pickers change it, and both
     * save calls send it as it stands.
     */
    List<STaskSetting> tasks = new ArrayList<>();

    private ColorFiltImageView listenButton, readButton, recordButton, spellButton;


    LoadingDialog.Popup loadingDialog;

    private NumberPickerPopup pickerPopup;


    private MessageDispatcher.Subscription subscription;


    /**
     * Position applySetting overwrites; -1 means the next setting is appended instead. addTask
     * resets it to -1 before opening book selection.
     */
    int selectedIndex = -1;
    /**
     * Set by edits; confirmExit prompts only while it is true and clears it once the prompt is
     * shown.
     */
    boolean dirty;

    /**
     * Maps listen, read, record and spell to 0 to 3, the same numbering addTask takes; any other
     * type maps to 0.
     */
    int taskTypeIndex(STaskSetting taskSetting) {
        int index = 0;
        if (taskSetting.taskType.equals( eTaskType.listen)) {
            index = 0;
        } else if (taskSetting.taskType.equals( eTaskType.read)) {
            index = 1;
        } else if (taskSetting.taskType.equals( eTaskType.record)) {
            index = 2;
        } else if (taskSetting.taskType.equals(eTaskType.spell)) {
            index = 3;
        }
        return index;
    }

    /**
     * Example: serial listen gives count 3 and period 7; a plan outside mode "0" gives period 365
     * and count 1. Any other non-serial type outside mode "0" leaves count and period as
     * STaskSetting constructs them.
     */
    private STaskSetting createDefaultSetting(eWorkcellType workcellType, eTaskType taskType){
        STaskSetting taskSetting = new STaskSetting();
        taskSetting.taskType = taskType;
        taskSetting.enabled = true;
        if ((AppGlobals.globalVars.workcellMode.equals("0")) || workcellType == eWorkcellType.serial){
            if (taskSetting.taskType.equals(eTaskType.listen)){ 
                taskSetting.taskCount = "3";
                taskSetting.period  ="7";
            }else if (taskSetting.taskType.equals(eTaskType.read) || taskSetting.taskType.equals(eTaskType.record) ){
                taskSetting.taskCount = "2";
                taskSetting.period  ="1";
            }else if (taskSetting.taskType.equals(eTaskType.spell) ){
                taskSetting.taskCount = "1";
                taskSetting.period  ="1";
            }
        }  else  if (workcellType == eWorkcellType.plan){
            taskSetting.period = "365";
            taskSetting.taskCount = "1";
        }
        return taskSetting;
    }
    
    private TaskSettingAdapter.TaskSettingListener itemListener = new SettingItemActionListener(this);

    void sortTasks(List<STaskSetting> tasks){
        Collections.sort(tasks, new TaskSettingComparator(this));
    }


    void applySetting(STaskSetting taskSetting){
        // Copies only media, lesson, title, count and period onto the existing task, so its
        // taskType and enabled flag are kept. The size check turns a stale index into an append.
        if (selectedIndex != -1 && tasks.size() > selectedIndex) {
            STaskSetting task = tasks.get(selectedIndex);
            task.mediaId = taskSetting.mediaId;
            task.mediaTitle = taskSetting.mediaTitle;
            task.taskTitle = taskSetting.taskTitle;
            task.lessonId = taskSetting.lessonId;
            task.mediaSanpshotUrl = taskSetting.mediaSanpshotUrl;
            task.taskCount = taskSetting.taskCount;
            task.period = taskSetting.period;
        } else {
            tasks.add(taskSetting);
        }

        adapter.notifyDataSetChanged();
        dirty = true;
    }


    final void editPeriod(int position) {
        STaskSetting task = tasks.get(position);
        // Integer.valueOf throws NumberFormatException if period is null or not numeric. The
        // listener captures the task object, not its position, so a later re-sort does not
        // misdirect the pick.
        pickerPopup = new NumberPickerPopup(this, Integer.valueOf(task.period), 7, 1);
        pickerPopup.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
        pickerPopup.setOnNumberSelectListener(new PeriodPickedListener(this, task));
    }

    final void editTaskCount(int position) {
        STaskSetting task = tasks.get(position);
        // Same as editPeriod, seeded from taskCount instead.
        pickerPopup = new NumberPickerPopup(this, Integer.valueOf(task.taskCount), 7, 1);
        pickerPopup.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
        pickerPopup.setOnNumberSelectListener(new TaskCountPickedListener(this, task));
    }

    /**
     * addButton and deleteButton must exist before updateTitles sets their backgrounds, and
     * readIntent must already have run because initList and updateTitles read the role and
     * workcell type.
     */
    private void initViews() {
        initAddButton();
        initDeleteButton();
        initSaveButton();
        initList();
        updateTitles();
        initMenu();
    }


    private void readIntent() {
        workcellId = getIntent().getStringExtra("workcellId");
        String type = getIntent().getStringExtra("workcellType");
        if (type == null){
            type = eWorkcellType.serial.toString();
        }
        workcellType = Enum.valueOf(eWorkcellType.class, type);

        // Instructors get the same title for plan and serial workcells; any other workcell type
        // leaves titleText null.
        isInstructor = getIntent().getBooleanExtra("isInst", true);

        if (isInstructor) {
            if (workcellType == eWorkcellType.plan) {
                titleText = "作业";
            } else if (workcellType == eWorkcellType.serial) {
                titleText = "作业";
            }
        } else {
            titleText = "任务";
        }
    }

    final void addTask(int taskType){
        menuLayout.setVisibility(View.GONE);
        // Indices outside 0 to 3 keep eTaskType.all, for which createDefaultSetting sets no count
        // or period in mode "0" or for serial workcells.
        eTaskType tt = eTaskType.all;
        switch (taskType){
            case 0:
                tt = eTaskType.listen;
                break;
            case 1:
                tt = eTaskType.read;
                break;
            case 2:
                tt = eTaskType.record;
                break;
            case 3:
                tt = eTaskType.spell;
                break;
        }

        selectedIndex = -1;

        Intent intent = new Intent(context, SelectBookActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        STaskSetting taskSetting = createDefaultSetting(workcellType, tt);

        // The default setting travels inside the listener factory, and TaskAddResultListener
        // receives the outcome when SelectBookActivity returns.
        intent.putExtra("kActivityLisstenerCreator", SelectBookCreateHomework.create(workcellType, taskSetting));
        startResultActivity(intent, new TaskAddResultListener(this));
    }


    private void updateTitles() {
        TextView title = findViewById(R.id.assign_title_tv);
        TextView storysNumTitle = findViewById(R.id.storys_num_title_tv);
        TextView dayNumTitle = findViewById(R.id.repeat_title_tv);
        TextView firstStory = findViewById(R.id.story_name_tv);
        title.setText(titleText);

        if (isInstructor) {

            // Instructor plan rows hide the story-count and repeat-day headers; every other case
            // shows them.
            if (workcellType == eWorkcellType.plan) {
                storysNumTitle.setVisibility(View.GONE);
                dayNumTitle.setVisibility(View.GONE);
                firstStory.setText("选择故事");
            }else{
                storysNumTitle.setVisibility(View.VISIBLE);
                dayNumTitle.setVisibility(View.VISIBLE);
                firstStory.setText("起始故事");

            }
            addButton.setBackgroundResource(R.drawable.ls_add_work);
            deleteButton.setBackgroundResource(R.drawable.ls_delete_work);
        } else {
            setTitleImage(0);
            storysNumTitle.setVisibility(View.VISIBLE);
            dayNumTitle.setVisibility(View.VISIBLE);
            firstStory.setText("起始故事");
            addButton.setBackgroundResource(R.drawable.ls_add_task_btn);
            deleteButton.setBackgroundResource(R.drawable.ls_delete_task_btn);
        }
    }

    private void initMenu(){
        menuLayout = findViewById(R.id.add_menu);
        listenButton = findViewById(R.id.listen);
        readButton = findViewById(R.id.read);
        recordButton = findViewById(R.id.record);
        spellButton = findViewById(R.id.spell);

        listenButton.setOnClickListener(new FirstTabClickListener(this));

        readButton.setOnClickListener(new SecondTabClickListener(this));

        recordButton.setOnClickListener(new ThirdTabClickListener(this));

        spellButton.setOnClickListener(new FourthTabClickListener(this));
    }


    private void initList() {
        listView = findViewById(R.id.workcell_lv);
        // Editing is off only for an instructor's plan workcell.
        boolean canEdit = (!isInstructor || workcellType != eWorkcellType.plan);
        adapter = new TaskSettingAdapter(tasks, this, itemListener, canEdit);
        listView.setAdapter(adapter);
    }


    private void initAddButton() {
        addButton = findViewById(R.id.add_workcell_btn);
        getAddButtonSize();
        addButton.setOnClickListener(new ToggleVisibilityClickListener(this));
    }

    private int[] getAddButtonSize(){
        int width = addButton.getWidth();
        int height =addButton.getHeight();

        // Before the first layout, width and height read 0, so the button is measured with
        // UNSPECIFIED specs to get its natural size.
        if (width == 0 || height == 0) {
            int imgWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int imgHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            addButton.measure(imgWidth, imgHeight);
            width = addButton.getMeasuredWidth();
            height = addButton.getMeasuredHeight();
        }

        return new int[]{width, height};
    }


    private void initDeleteButton() {
        deleteButton = findViewById(R.id.delete_workcell_btn);

        deleteButton.setOnClickListener(new DeleteModeClickListener(this));
    }



    private void initSaveButton() {
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    final void onSave() {
        if (isInstructor) {
            saveWorkcell();
        } else {
            saveTask();
        }
    }


    private void saveWorkcell(){

        // An empty list is refused with a toast and nothing is sent; the non-instructor saveTask
        // path has no such check.
        if (tasks.size() == 0){
            Toast.makeText(context, "设置作业失败，请至少保留一项作业", Toast.LENGTH_LONG).show();
        }else {
            CommonServiceApi.socialMessage.updateWorkcellTaskSettings(workcellId, tasks, new WorkcellSaveCallback(this));
        }


    }

    private void saveTask(){
        CommonServiceApi.socialMessage.updateTaskSettings(tasks, new TaskSaveCallback(this));
    }

    private void loadData() {
        if (isInstructor) {
            loadWorkcell();
        } else {
            loadTasks();
        }
    }


    private void loadWorkcell() {
        // Shown before the query starts; WorkcellLoadCallback receives the result.
        loadingDialog.show();
        CommonServiceApi.socialMessage.queryWorkcell(workcellId, new WorkcellLoadCallback(this));
    }

    private void loadTasks() {
        loadingDialog.show();

        CommonServiceApi.socialMessage.queryTaskSettings(new TaskSettingLoadCallback(this));
    }


    private void confirmExit() {

        if (dirty) {
            ConfirmDialog confirmDialog = new ConfirmDialog(WorkcellSettingActivity.this);
            String msg = "任务";
            // The wording follows workcellMode, not the user's role: mode "0" says "任务", any other
            // mode says "作业".
            if (!AppGlobals.globalVars.workcellMode.equals("0")){
                msg="作业";
            }

            confirmDialog.setTitleText("设置" + msg);
            confirmDialog.setMessageText(msg+"设置数据改变，是否保存修改？");
            confirmDialog.setPositiveButton("是", R.drawable.background_blue, new OnConfirmClickListener(this));
            confirmDialog.setNegativeButton("否", R.drawable.background_red, new CloseClickListener(this));
            confirmDialog.show();
            // Cleared once the dialog is shown, so a second back press finishes without prompting
            // again.
            dirty = false;
        } else {
            finish();
        }
    }

    final void resetDeleteMode() {
        // Leaves delete mode and restores the role-specific delete icon that updateTitles set.
        adapter.editMode = false;
        deleteButton.setBackgroundResource(isInstructor ? R.drawable.ls_delete_work : R.drawable.ls_delete_task_btn);

        adapter.notifyDataSetChanged();
    }



    @Override
    public void exit() {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.activity_workcell_setting, R.drawable.ls_work_setting);

        // Created before loadData, since both load paths show it immediately.
        loadingDialog = new LoadingDialog.Popup(this);

        readIntent();
        initViews();
        loadData();
        // Subscribes last, after views and data loading exist; onDestroy cancels this
        // subscription.
        subscription = AppGlobals.globalVars.statistics.subscribe(Events.workcellChanged, new TaskSettingListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.cancel();
    }


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes reach here, so tapping empty space leaves delete
		// mode.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			resetDeleteMode();
		}

		return super.onTouchEvent(event);
	}
}
