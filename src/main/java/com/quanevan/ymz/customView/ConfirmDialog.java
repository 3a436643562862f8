/*
 * Builds a full-screen confirm dialog with an optional title, an optional message and up to four
 * buttons, configured by chained setters that only store values and return the dialog. Nothing is
 * inflated until show(), which sets the dialog_layout content each time, sizes the window, starts
 * the enter animation, fills title, message and buttons from the stored fields and hides the
 * layout of each empty slot. Button clicks and the back key both leave through animateDismiss,
 * which checks the dismissing flag, plays the exit animation, dismisses and only then runs the
 * clicked button's listener.
 */
package com.quanevan.ymz.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.quanevan.ymz.R;

public class ConfirmDialog extends Dialog {
	private static ConfirmDialog instance;

	private Activity activity;

	private String title, message;

	private TextView titleView, messageView;

	private ColorFiltButton button1, button2, button3, button4;

	private ActionButton action1, action2, action3, action4;

	/**
	 * Set by the first animateDismiss call, so further clicks or back presses during the exit
	 * animation are ignored; show() clears it so a reshown dialog can close again.
	 */
	private boolean dismissing;

	public interface ConfirmDialogListener {
		void onClick( View view );
	}

	/**
	 * One configured button slot: its label, a drawable resource id for the background (-1 selects
	 * the default look in bindButton) and the listener run after the dialog closes.
	 */
	class ActionButton {
		String text;
		int background;
		ConfirmDialogListener action;

		private ActionButton() {
		}
	}

	public static ConfirmDialog getInstance( Activity activity ) {
		if ( instance == null ) {
			return new ConfirmDialog( activity );
		}
		return instance;

	}

	public static ConfirmDialog create( Activity activity ) {
		return new ConfirmDialog( activity );
	}

	public static ConfirmDialog with( Activity activity ) {
		return new ConfirmDialog( activity );
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence) for a String and only stores the text; initTitle
	 * applies it on the next show().
	 */
	public ConfirmDialog setTitle( String title ) {
		return setTitleText( title );
	}

	public ConfirmDialog setMessage( String message ) {
		return setMessageText( message );
	}

	public ConfirmDialog setTitleText( String title ) {
		this.title = title;
		return this;
	}

	public ConfirmDialog setMessageText( String message ) {
		this.message = message;
		return this;
	}

	public ConfirmDialog( Activity activity ) {
		super( activity , R.style.DiscoverDialog );
		this.activity = activity;

	}

	public ConfirmDialog addPrimaryButton( String text , int background , ConfirmDialogListener listener ) {
		// Always overwrites slot 1, so a second call keeps only the last button.
		this.action1 = createAction( this.action1 , text , background , listener );
		return this;
	}

	private ActionButton createAction( ActionButton action , String text , int background , ConfirmDialogListener listener ) {
		action = new ActionButton();

		action.text = text;
		action.background = background;
		action.action = listener;

		return action;
	}

	public ConfirmDialog addSecondaryButton( String text , int background , ConfirmDialogListener listener ) {
		this.action2 = createAction( this.action2 , text , background , listener );
		return this;
	}

	/**
	 * Positive and confirm are aliases for slot 1; negative and cancel below are aliases for slot
	 * 2.
	 */
	public ConfirmDialog setPositiveButton( String text , int background , ConfirmDialogListener listener ) {
		return addPrimaryButton( text , background , listener );
	}

	public ConfirmDialog setConfirmButton( String text , int background , ConfirmDialogListener listener ) {
		return addPrimaryButton( text , background , listener );
	}

	public ConfirmDialog setNegativeButton( String text , int background , ConfirmDialogListener listener ) {
		return addSecondaryButton( text , background , listener );
	}

	public ConfirmDialog setCancelButton( String text , int background , ConfirmDialogListener listener ) {
		return addSecondaryButton( text , background , listener );
	}

	/**
	 * Puts the button in the first of the four slots that is still free; a fifth is ignored.
	 */
	public ConfirmDialog addButton( String text , int background , ConfirmDialogListener listener ) {
		if ( action1 == null ) {
			action1 = createAction( action1 , text , background , listener );
		} else if ( action2 == null ) {
			action2 = createAction( action2 , text , background , listener );
		} else if ( action3 == null ) {
			action3 = createAction( action3 , text , background , listener );
		} else if ( action4 == null ) {
			action4 = createAction( action4 , text , background , listener );
		}
		return this;
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	}

	/**
	 * Back starts the exit animation with no button or listener, so the dialog closes without any
	 * callback; every other key returns false.
	 */
	@Override
	public boolean onKeyDown( int keyCode , KeyEvent event ) {
		boolean handled = false;
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			animateDismiss( null, null );
			handled = true;
		}

		return handled;
	}

	@Override
	public void show() {
		// The views exist only after setContentView, so the animation and initContent must follow
		// it; the content is set anew on every show, rebuilding the views from the stored fields.
		super.show();
		dismissing = false;
		fitWindowToScreen();

		setContentView( R.layout.dialog_layout );
		setCanceledOnTouchOutside( false );
		playEnterAnimation();

		initContent();
		findViewById( R.id.dialog_main_layout );
		// A slot whose ActionButton is null has its layout set to GONE.
		setLayoutVisible( action1 , R.id.layout1 );
		setLayoutVisible( action2 , R.id.layout2 );
		// Only addButton fills action3 and action4; otherwise layouts 3 and 4 stay hidden.
		setLayoutVisible( action3 , R.id.layout3 );
		setLayoutVisible( action4 , R.id.layout4 );
	}

	private void initContent() {
		initTitle();
		initMessage();
		initButton1();
		initButton2();
		initButton3();
		initButton4();
	}

	private void fitWindowToScreen() {
		// Stretches the window to the display size in pixels, the same way ActionDialog does.
		WindowManager.LayoutParams params = getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics( dm );

		params.width = dm.widthPixels;
		params.height = dm.heightPixels;
		getWindow().setAttributes( params );
	}

	/**
	 * The main layout slides down from 750 px above its place to 0 over 700 ms with an overshoot,
	 * while mdialog_layout fades in over 300 ms; both are added without with() or after(), so they
	 * start together. Both views are looked up here, so this must run after setContentView.
	 */
	public void playEnterAnimation() {
		ObjectAnimator oa = ObjectAnimator.ofFloat( findViewById( R.id.dialog_main_layout ) , "translationY" , -750 , 0 );
		ObjectAnimator oa2 = ObjectAnimator.ofFloat( findViewById( R.id.mdialog_layout ) , "alpha" , 0 , 1 );

		oa.setDuration( 700 );
		oa2.setDuration( 300 );
		oa.setInterpolator( new OvershootInterpolator() );

		AnimatorSet set = new AnimatorSet();
		set.play( oa );
		set.play( oa2 );

		set.start();
	}

	/**
	 * Reverses the enter animation: the slide up runs 700 ms and the fade starts 400 ms in, so
	 * both end at 700 ms. When the set ends the dialog is dismissed and then the listener receives
	 * the clicked view; an exception it throws is caught and printed. A null button or listener,
	 * as from the back key, skips the callback.
	 */
	private void animateDismiss( final View button, final ConfirmDialogListener action ) {
		if ( dismissing ) {
			return;
		}
		dismissing = true;
		ObjectAnimator oa = ObjectAnimator.ofFloat( findViewById( R.id.dialog_main_layout ) , "translationY" , 0 , -750 );
		ObjectAnimator oa2 = ObjectAnimator.ofFloat( findViewById( R.id.mdialog_layout ) , "alpha" , 1 , 0 );

		oa.setDuration( 700 );
		oa2.setDuration( 300 );
		oa.setInterpolator( new AnticipateInterpolator() );

		AnimatorSet set = new AnimatorSet();

		set.play( oa );
		set.play( oa2 ).after( 400 );
		set.start();

		set.addListener( new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd( Animator animation ) {
				super.onAnimationEnd( animation );
				dismiss();
				try {
				if( action != null && button != null )
					action.onClick( button );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} );
	}

	/**
	 * Both branches look the id up without a null check, so dialog_layout must contain layout1 to
	 * layout4.
	 */
	private void setLayoutVisible( ActionButton action , int layoutId ) {
		if ( action != null ) {
			findViewById( layoutId ).setVisibility( View.VISIBLE );
		} else {
			findViewById( layoutId ).setVisibility( View.GONE );
		}
	}

	/**
	 * The title view and its divider are changed only when a title is set; otherwise they keep the
	 * visibility the layout gives them.
	 */
	private void initTitle() {
		if ( this.title != null ) {
			titleView = findViewById( R.id.title_tv );
			titleView.setVisibility( View.VISIBLE );
			titleView.setText( this.title );

			// below title view should show
			findViewById( R.id.below_title_view ).setVisibility( View.VISIBLE );
		}
	}

	private void initMessage() {
		if ( this.message != null ) {
			messageView = findViewById( R.id.message_tv );
			messageView.setVisibility( View.VISIBLE );
			messageView.setText( this.message );

			// below msg view should show
			findViewById( R.id.below_msg_view ).setVisibility( View.VISIBLE );
		}
	}

	private void initButton1() {
		bindButton( this.action1 , button1 , R.id.dialog_btn1 );

	}

	private void initButton2() {
		bindButton( this.action2 , button2 , R.id.dialog_btn2 );
	}

	private void initButton3() {
		bindButton( this.action3 , button3 , R.id.dialog_btn3 );
	}

	private void initButton4() {
		bindButton( this.action4 , button4 , R.id.dialog_btn4 );
	}

	/**
	 * Only a configured slot is touched. A background of -1 uses view_bg with black text; any
	 * other value is taken as a drawable resource id and the text color is left as laid out. A
	 * click starts animateDismiss, so the slot's listener runs after the exit animation, not at
	 * click time.
	 */
	private void bindButton( final ActionButton action , ColorFiltButton button , int btnId ) {
		if ( action != null ) {
			button = findViewById( btnId );
			button.setVisibility( View.VISIBLE );
			if( action.background == -1 ){
			    button.setBackgroundResource(R.drawable.view_bg);
			    button.setTextColor( Color.BLACK );
            }else {
                button.setBackgroundResource( action.background );
            }
			button.setText( action.text );
			button.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					animateDismiss( v, action.action );
				}
			} );
		}
	}

}
