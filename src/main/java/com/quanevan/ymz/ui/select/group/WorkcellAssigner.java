/*
 * Decides what happens when a class group is chosen and holds the state the dialogs share. With a
 * workcell id it opens an assignment dialog: a dated ActionDialog for plan workcells, whose
 * pickers write back into startDate and endDate, or a yes/no ConfirmDialog for serial ones. With
 * only a media id it opens a share confirmation instead. The listener classes read its public
 * fields and activity, so these must be filled before a group is selected; it also loads pages of
 * the user's class groups for the grid.
 */
package com.quanevan.ymz.ui.select.group;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ActionDialog;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.model.ListCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WorkcellAssigner implements GroupSelectListener
{
    /**
     * These fields are filled by SelectMyClassActivity before any selection; startDate and endDate
     * are later overwritten by the date-picker listeners.
     */
    public String workcellId = null;
    public String mediaId = null;
    public String mediaTitle = null;
    public String lessonId = null;
    public eWorkcellType workcellType = eWorkcellType.plan;
    
    public String startDate;
    public String endDate;
    
    /**
     * Month and day fill the low four digits, so a larger integer always means a later calendar
     * day; Calendar.DATE is the day of the month.
     */
    final int todayAsNumber() {
    	Calendar calendar = Calendar.getInstance();
    	return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
    }
    
    /**
     * The comparison is strict, so equal dates give false. A parse failure is printed and also
     * gives false.
     */
    final boolean isBeforeDate(String date1, String date2) {
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date first = null;
        boolean isBefore = false;
        
        try {
        	first = format.parse(date1);
			isBefore = first.before(format.parse(date2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isBefore;
    }
    
    public WorkcellAssigner(Activity activity)
    {
    	this.activity = activity;
    }
    
    /**
     * Holds the currently open dated dialog so that the date listeners can update its start and
     * end lines.
     */
    public ActionDialog dialog;
    public ConfirmDialog sheet;
    Activity activity;
    
    /**
     * 显示选个日期的布置操作菜单
     * 写一个本地的弹窗dialog
     */
    private void showPlanDialog(SGroupInfo group) 
    {
    	// The dialog is stored in the field before it is shown, so StartDateSetListener and
    	// EndDateSetListener can update its text.
    	dialog = new ActionDialog(activity, "是否布置作业到班级：" + group.title + "?", "", "起始时间：" + startDate, "截止时间：" + endDate, new AssignDialogListener(this, group));

        dialog.show();
    }

    /**
     * 布置系列
     * 写一个本地确认弹窗dialog3，
     * @param group
     */
    private void showSerialDialog(SGroupInfo group) 
    {
    	sheet = new ConfirmDialog(activity);

    	sheet.setTitleText("布置系列作业")
    	        .setMessageText("是否布置系列作业到班级：" + group.title);
    	
        sheet.setPositiveButton("是", R.drawable.background_blue, new AssignClickListener(this, group));
        sheet.setNegativeButton("否", R.drawable.background_cyan, null);
        sheet.show();
    }
    
    /**
     * 根据作业类型显示对应的布置弹窗
     * @param group
     */
    private void showAssignDialog(SGroupInfo group) 
    {
    	// Any other workcell type shows no dialog.
    	if (workcellType == eWorkcellType.plan) {
    		showPlanDialog(group);
    	} else if (workcellType == eWorkcellType.serial) {
    		showSerialDialog(group);
    	}
    }
    
    /**
     * 显示分享弹窗dialog4，确认分享
     * @param group
     */
    private void showShareDialog(SGroupInfo group) 
    {  
    	eContentType type;
    	String target_type = null;
    	sheet = new ConfirmDialog(activity);
    	
    	// The presence of a lesson id decides both the content type sent to shareMedia and the
    	// word used in the prompt.
    	if (lessonId == null) {
    		type = eContentType.EduBookURL;
    		target_type = "绘本";
    	} else {
    		type = eContentType.EduLesson;
    		target_type = "故事";
    	}
    	
    	sheet.setTitleText("分享绘本");
    	sheet.setMessageText("是否分享" + target_type + "《" + mediaTitle + "》到班级" + group.title);
    	
        sheet.setPositiveButton("是", R.drawable.background_blue, new ShareClickListener(this, group, type));
        sheet.setNegativeButton("否", R.drawable.background_red, null);
        sheet.show();
    }

    public void loadGroups(int pageIndex, int pageSize, ListCallback<SGroupInfo> callback)
    {
        // Only institution-class groups are requested.
        CommonServiceApi.socialGroup.getMyGroups(eGroupType.inst_class, pageIndex, pageSize, 
                                new GroupsCallback(this, callback));
    }

    @Override
    public void onGroupSelected(SGroupInfo group) 
    {
        // A workcell id takes precedence over a media id; when both are null, selecting a group
        // does nothing.
        if (workcellId != null) {
        		showAssignDialog(group);
        } else if (mediaId != null) {
        		showShareDialog(group);
        }
    }
}
