/*
 * Hosts the grid for picking a class, configured from intent extras. onCreate reads the extras
 * into fields, copies them into a new WorkcellAssigner and shows a GroupListFragment wired to that
 * assigner. Which ids arrived decides whether a tapped group starts an assignment or a share.
 */
package com.quanevan.ymz.ui.select.group;

import android.os.Bundle;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;

import java.util.Calendar;

public class SelectMyClassActivity extends BaseTitleActivity
{
    private String workcellId = null;
    private String mediaId = null;
    private String mediaTitle = null;
    private String lessonId = null;
    private eWorkcellType workcellType = eWorkcellType.plan;
    
    private void applyFieldsTo(WorkcellAssigner handler)
    {
    	handler.workcellId = workcellId;
    	handler.mediaId = mediaId;
    	handler.mediaTitle = mediaTitle;
    	handler.lessonId = lessonId;
    	
    	handler.workcellType = workcellType;
    	
    	handler.startDate = startDate;
    	handler.endDate = endDate;
    }
    
    private String startDate;
    private String endDate;
    
    /**
     * Returns today shifted by offset days, formatted as year-month-day with only the day
     * zero-padded. Calendar.add rolls over month and year ends, so offset 6 from the 28th of a
     * 30-day month gives the 4th of the next month, with the day written as "04".
     */
    private String dateOffset(int offset)
    {
    	Calendar calendar = Calendar.getInstance();
    	
    	if (offset != 0)
    		calendar.add(Calendar.DATE, offset);
    	
    	String day = (calendar.get(Calendar.DAY_OF_MONTH) < 10) 
    						? "0" + calendar.get(Calendar.DAY_OF_MONTH) 
    						: "" + calendar.get(Calendar.DAY_OF_MONTH);
    	return (calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + day);
    }
    
    private void initViews()
    {
    	workcellId = getIntent().getStringExtra("workcellId");
    	mediaId = getIntent().getStringExtra("mediaId");
    	mediaTitle = getIntent().getStringExtra("mediaTitle");
    	lessonId = getIntent().getStringExtra("lessonId");
    	
        String typeString = getIntent().getStringExtra("workcellType");
        if (typeString != null) {
        	// valueOf throws IllegalArgumentException for a name that is not an eWorkcellType
        	// constant. Without this extra, the type stays plan.
        	workcellType = eWorkcellType.valueOf(typeString);
        }
        
        // The lesson id replaces the media id, so a share sends the lesson id. WorkcellAssigner
        // also picks the lesson content type whenever lessonId is set.
        if (lessonId != null)  // 替换为课程Id
        	mediaId = lessonId;
        
        if (workcellId != null) {  // 初始化日期，如果是指定要布置
            // 计算当前日期
        	startDate = dateOffset(0);
        	// The default window runs from today through six days later, which matches the dates
        	// the pickers preselect.
        	endDate = dateOffset(6);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_single_pulltorefresh_grid);

        setTitleImage(R.drawable.ls_select_class);

        resultHelper = new ActivityResultHelper(this);

        WorkcellAssigner handler = new WorkcellAssigner(this);
        GroupListFragment fragment = new GroupListFragment();
        
        // initViews must run before applyFieldsTo, because the assigner only receives a copy of
        // the field values as they stand at that moment.
        initViews();
        applyFieldsTo(handler);
        switchFragment(fragment);
        fragment.setHandler(handler);
    }
}
