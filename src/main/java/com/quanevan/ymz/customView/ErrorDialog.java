/*
 * Simple alert dialog, built from dialog_alert in onCreate, that shows a message, an optional
 * title and one button that dismisses it. The title may be set before or after onCreate: setTitle
 * stores it for onCreate and also updates the title view once it exists.
 */
package com.quanevan.ymz.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanevan.ymz.R;

public class ErrorDialog extends Dialog {
	TextView messageView;
	Button okButton;
	String message = "";
	String title = null;
	TextView titleView;
	Activity activity;
	/**
	 * Lets the anonymous click listener reach the dialog, since inside it this would mean the
	 * listener.
	 */
	Dialog self;

	public ErrorDialog( Activity act , String msg ) {
		super( act , R.style.DiscoverDialog );
		activity = act;
		message = msg;
		self = this;
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		LayoutInflater i_flater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = i_flater.inflate( R.layout.dialog_alert , null );
		
		setContentView( view );
		
		messageView = view.findViewById( R.id.alert_text );
		titleView = view.findViewById( R.id.alert_dialog_title );
		if ( title != null ) {
			titleView.setText( title );
		}
		okButton = view.findViewById( R.id.alert_btn );
		messageView.setText( message );
		okButton.setOnClickListener( new View.OnClickListener() {

			public void onClick( View v ) {
				self.dismiss();

			}
		} );
		setCanceledOnTouchOutside( false );
	}

	@Override
	public boolean onKeyDown( int keyCode , KeyEvent event ) {
		boolean handled = false;
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Back hides the window instead of dismissing it, so a later show() displays the same
			// views again without rebuilding them.
			hide();

			handled = true;
		}

		return handled;
	}

	@Override
	public void setTitle( CharSequence sTitle ) {
		super.setTitle( sTitle );
		if ( titleView != null ) {
			titleView.setText( sTitle );
		}
		// Needs a non-null title, since toString is called on it.
		title = sTitle.toString();
	}
}
