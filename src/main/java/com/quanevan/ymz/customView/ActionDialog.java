/*
 * Full-screen dialog that shows a title and a start and end date, with a picker control for each
 * date plus confirm and cancel buttons. The constructor only stores the texts. onCreate sets the
 * dialog_assign layout, stretches the window to the display size and then lets initViews bind the
 * texts and click handlers, so the views exist only after onCreate. setStartDate and setEndDate
 * then rewrite the shown dates in place.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.quanevan.ymz.R;

public class ActionDialog extends Dialog {
	
	public interface ActionListener {
		// 设置开始日期
		public void onStartDateClick();
		
		// 设置结束日期
		public void onEndDateClick();
		
		// 确认
		public void onConfirmClick();
	}
	
	private Activity activity;
	
	//标题
	private String title;
	
	private TextView titleView;
	
	//日期
	private String startDate , endDate;
	
	private TextView startDateView , endDateView;
	
	private String subtitle;
	
	//确认取消
	private ColorFiltButton cancelButton , confirmButton;
	
	//设置日期
	private ColorFiltTextView startDatePicker , endDatePicker;
	
	/**
	 * Package-private, so other classes in this package can read it.
	 */
	ActionListener listener;

	//构造器
	public ActionDialog( Activity activity , String title , String subtitle , String startDate , String endDate, ActionListener actionListener ) {
		super( activity , R.style.DiscoverDialog );
		this.activity = activity;
		this.title = title;
		this.subtitle = subtitle;
		this.startDate = startDate;
		this.endDate = endDate;
		this.listener = actionListener;
	}
	
	//获取屏幕尺寸
	private void setFullScreenSize(){
	    // Copies the display size in pixels into the window's layout params, e.g. a 1080x1920
	    // display gives a 1080x1920 window; it runs after setContentView in onCreate.
	    WindowManager.LayoutParams params = getWindow().getAttributes();

	    DisplayMetrics dm = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

	    params.width = dm.widthPixels;
	    params.height = dm.heightPixels;
	    getWindow().setAttributes(params);
	}
	
	/**
	 * The three text views are null-checked, but the two pickers and two buttons are not, so
	 * dialog_assign must contain all four of those ids or this throws.
	 */
	private void initViews(){
		//标题
		titleView = findViewById(R.id.title_tv);
		if( titleView != null ) {
			titleView.setText( title );
		}
		
		//开始日期
		startDateView = findViewById(R.id.start_date);
		if( startDateView != null ) {
			startDateView.setText( startDate );
		}
		
		//结束日期
		endDateView = findViewById(R.id.end_date);
		if( endDateView != null ) {
			endDateView.setText( endDate );
		}
		
		//设置开始日期
		startDatePicker = findViewById( R.id.setting_start_date );
		startDatePicker.setOnClickListener( new FirstActionClickListener( this ) );
		
		//设置结束日期
		endDatePicker = findViewById( R.id.setting_end_date );
		endDatePicker.setOnClickListener( new SecondActionClickListener( this ) );
		
		//完成事件选择
		confirmButton = findViewById( R.id.confirm );
		confirmButton.setOnClickListener( new ThirdActionClickListener( this ) );
		
		//取消
		cancelButton = findViewById( R.id.cancel );
		cancelButton.setOnClickListener( new DismissClickListener( this ) );
		
	}
	
	//设置开始日期
	public void setStartDate( String startDate ) {
		// startDateView is only assigned by initViews, so calling this before onCreate throws; the
		// startDate field itself is left unchanged.
		startDateView.setText( startDate );
	}
	
	//设置结束日期
	public void setEndDate( String endDate ) {
		// Same precondition as setStartDate: onCreate must have run.
		endDateView.setText( endDate );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.dialog_assign );
		
		//设置全屏尺寸
		setFullScreenSize();
		
		//初始化视图
		initViews();
		// Touches outside the window no longer close the dialog.
		setCanceledOnTouchOutside( false );
	}
}
