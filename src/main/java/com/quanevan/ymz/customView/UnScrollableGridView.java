/*
 * GridView that swallows every ACTION_MOVE at dispatch and reports it handled without passing it
 * on, so neither the grid nor its children see drags and it cannot scroll by touch; down, up and
 * other events are dispatched normally.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/*
 * 不可滚动的GridView：拦截移动事件
 */
public class UnScrollableGridView extends GridView {

	public UnScrollableGridView( Context context ) {
		super( context );
	}

	public UnScrollableGridView( Context context , AttributeSet attrs ) {
		super( context , attrs );
	}

	public UnScrollableGridView( Context context , AttributeSet attrs , int defStyle ) {
		super( context , attrs , defStyle );
	}

	public UnScrollableGridView( Context context , AttributeSet attrs , int defStyleAttr , int defStyleRes ) {
		super( context , attrs , defStyleAttr , defStyleRes );
	}
	
	@Override
	public boolean dispatchTouchEvent( MotionEvent ev ) {
		if( ev.getAction() == MotionEvent.ACTION_MOVE ) {
			return true;
		}
		return super.dispatchTouchEvent( ev ); 
	}

}
