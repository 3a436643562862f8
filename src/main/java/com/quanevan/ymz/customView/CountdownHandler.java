/*
 * Runs a one-second countdown on a GetVerificationButton by reading and writing its fields
 * directly: message 176 counts down and reposts itself while seconds remain, and message 177
 * restores the button at once.
 */
package com.quanevan.ymz.customView;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler{
	
	final GetVerificationButton button;
	
	CountdownHandler( GetVerificationButton b ){
		super();
		button = b;
	}
	
	@Override
	public void handleMessage( Message msg ) {
		switch( msg.what ){
			case 176:{
				button.secondsLeft--;
				// The decrement happens before this check, so a stopped countdown still loses a
				// second but posts nothing more.
				if( button.isStopped ) return;
				if(button.secondsLeft > 0){
						button.countdownHandler.sendEmptyMessageDelayed( 176, 1000 );
						button.setText(button.secondsLeft + "s后重新获取");
						button.setAlpha( 0.7f );
						button.setClickable( false );
						button.isCounting = true;
				}else if( button.secondsLeft == 0 ){
					button.isCounting = false;
					button.setText("获取验证码");
					button.setClickable( true );
					button.setAlpha( 1f );
				}
				break;
			}
			case 177:{
				button.isCounting = false;
				button.setAlpha( 1f );
				button.setText( "获取验证码" );
				button.setClickable( true );
				break;
			}
		}

	}
}
