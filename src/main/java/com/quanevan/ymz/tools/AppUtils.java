/*
 * Static helpers used across the app: hashing, date and time formatting, converting recording
 * times between comma-separated seconds and millisecond arrays, input checks that report problems
 * by toast, bitmap and APK file handling, and two asynchronous flows. checkStartup sends a startup
 * request to StartupCallback, which may open an UpdateDialog through showUpdateDialog, wired to
 * UpdateCancelListener and UpdateDownloadListener, and the outcome reaches the caller's
 * BooleanCallback. logout clears local sync state, calls the server and leaves LogoutCallback to
 * restart the app. Several helpers read shared state from AppGlobals.
 */
package com.quanevan.ymz.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.customView.UpdateDialog;
import com.quanevan.ymz.model.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppUtils {

    public static String getSimpleClassName( Class<?> c ) {
        return c.getSimpleName();
    }


    /**
     * Returns the MD5 of the string's UTF-8 bytes as lowercase hex, or null when MD5 or UTF-8 is
     * unavailable; a null string throws before the try can catch anything.
     */
    public static String md5( String string ) {
        String hash = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance( "MD5" );
            md.reset();
            md.update( string.getBytes( "UTF-8" ) );
        }
        catch( NoSuchAlgorithmException e ) {
            System.out.println( "NoSuchAlgorithmException caught!" );
            return hash;
        }
        catch( UnsupportedEncodingException e ) {
            e.printStackTrace();
            return hash;
        }

        // Each digest byte is masked with 0xff so it reads as 0..255, and single-digit values get
        // a leading zero, so 0x0a becomes "0a" and the 16-byte digest always yields 32 characters.
        byte[] byteData = md.digest();

        StringBuffer hexString = new StringBuffer();
        for( int i = 0; i < byteData.length; i++ ) {
            if( Integer.toHexString( 0xff & byteData[i] ).length() == 1 ) {
                hexString.append( "0" ).append( Integer.toHexString( 0xff & byteData[i] ) );
            }
            else {
                hexString.append( Integer.toHexString( 0xff & byteData[i] ) );
            }

        }
        hash = hexString.toString();
        return hash;
    }


    /**
     * Returns an empty string when either argument is null or parsing fails, so callers never get
     * null back.
     */
    public static String formatDate( String dateString, String format ) {
        String syncDate = "";
        try {
            if( dateString != null && format != null ) {
                // Only the output pattern can be chosen; the input must match this fixed ISO-8601
                // style pattern with a zone offset.
                SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZZZZZ" );
                Date date;
                date = sdf.parse( dateString );
                sdf = new SimpleDateFormat( format );
                syncDate = sdf.format( date );
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            return "";
        }
        return syncDate;
    }

    /**
     * Writes each millisecond value as seconds with three decimals, comma separated, e.g. {1500,
     * 250} gives "1.500,0.250"; an empty array gives an empty string. parseTimes reads this form
     * back.
     */
    public static String formatTimes( int[] timesArray ) {
        StringBuilder sb = new StringBuilder();
        if( timesArray.length >= 1 ) {
            sb.append( String.format( "%.3f", 0.001 * timesArray[0] ) );
        }
        for( int i = 1; i < timesArray.length; i += 1 ) {
            sb.append( ',' );
            sb.append( String.format( "%.3f", 0.001 * timesArray[i] ) );
        }
        return sb.toString();
    }


    /**
     * Decodes the drawable resource into a bitmap and sets it as the background of the view found
     * by viewId in the activity.
     */
    public static void setViewBackground( Activity activity, int viewId, int drawableId ) {
        Bitmap bitMap = BitmapFactory.decodeResource( activity.getResources(), drawableId );
        BitmapDrawable bitMapDrawable = new BitmapDrawable( activity.getResources(), bitMap );
        activity.findViewById( viewId ).setBackgroundDrawable( bitMapDrawable );
    }


    /**
     * Hands the file to the system installer through an ACTION_VIEW intent carrying the APK MIME
     * type and a file URI.
     */
    public static void installApk( Activity activity, String fileName ) {
        // 通过Intent安装APK文件
        File apkfile = new File( fileName );
        Intent i = new Intent( Intent.ACTION_VIEW );
        i.setDataAndType( Uri.fromFile( apkfile ), "application/vnd.android.package-archive" );
        activity.startActivity( i );
    }


    /**
     * The Handler binds to the calling thread's Looper, so this must run on a thread that has one;
     * StartupCallback later posts the update dialog back through it when the APK size arrives
     * asynchronously.
     */
    public static void checkStartup( final Activity activity, final boolean shouldUpdate, final BooleanCallback callback ) {

        final Handler handler = new Handler();
        CommonServiceApi.userService.getStartup(  new StartupCallback( activity, callback, shouldUpdate, handler ) );
   }


    /**
     * A size of -1 leaves the dialog's file size unset. shouldUpdate becomes the dialog's
     * force-exit flag and makes the cancel listener report false. The confirm listener receives
     * size and fileName and uses the size to choose between downloading to fileName and installing
     * it directly.
     */
    static void showUpdateDialog( Activity activity, boolean shouldUpdate, String appVersion, String appVersionDesc, String fileName, long size, BooleanCallback callback ) {
        UpdateDialog dialog = new UpdateDialog( activity );
        //更新设置
        if( size != -1 ) {
            dialog.setFileSize( size );
        }
        dialog.setUpdateContent( new String[]{appVersionDesc} )
                .setVersion( appVersion )
                .setForceExit( shouldUpdate );
        // 取消按钮的回调
        dialog.setOnCancelListener( new UpdateCancelListener( callback, shouldUpdate ) );

        // 更新按钮的回调
        dialog.setOnConfirmListener( new UpdateDownloadListener( size, fileName, activity, callback ) );
        dialog.show();
    }


    /**
     * Relaunches the package's launch activity; FLAG_ACTIVITY_CLEAR_TOP clears activities above it
     * if it is already in the task.
     */
    public static void restartApp( Context context ) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        context.startActivity( intent );
    }

    public static void saveBitmap( File imgFile, Bitmap bitmap )  {
        saveBitmapAs( imgFile, bitmap, Bitmap.CompressFormat.JPEG );
    }


    /**
     * Writes at quality 100 in the given format; a null bitmap writes nothing, and an IOException
     * is printed and swallowed, so the caller gets no failure signal.
     */
    public static void saveBitmapAs( File imgFile, Bitmap bitmap, Bitmap.CompressFormat format ) {
        try {
            if( bitmap != null ) {
                // createNewFile leaves an existing file in place, and the output stream then
                // truncates it, so an existing image is overwritten.
                imgFile.createNewFile();
                FileOutputStream stream = new FileOutputStream( imgFile );
                bitmap.compress( format, 100, stream );
                stream.flush();
                stream.close();
            }
        }
        catch( IOException e ) {
            e.printStackTrace();
        }
    }


    /**
     * Compares the current thread's id with the main-thread id stored in AppGlobals.
     */
    public static boolean isMainThread() {
        return AppGlobals.globalVars.mainThreadId == Thread.currentThread().getId();
    }


    /**
     * Checks run in order: not empty, at least 6 characters, then only letters, digits and
     * underscore; the first failing check shows its toast and returns false. E.g. "abc" fails on
     * length, "abc-123" on the pattern.
     */
    public static boolean validatePassword( Context context, String password ) {
        if( TextUtils.isEmpty( password ) ) {
            Toast.makeText( context, "手机号不能为空", Toast.LENGTH_SHORT ).show();
        }
        else if( password.length() < 6 ) {
            Toast.makeText( context, "不能少于6个字符", Toast.LENGTH_SHORT ).show();
        }
        else if( !password.matches( "[A-Za-z0-9_]{6,}" ) ) {
            Toast.makeText( context, "只能包含字母，数字和下划线", Toast.LENGTH_SHORT ).show();
        }
        else {
            return true;
        }
        return false;
    }


    /**
     * Returns false and shows a toast when the recording file is missing, empty or too small.
     */
    public static boolean validateRecording( Context context, String fileName, int[] timesArray ) {

        boolean success = true;
        String msg = "";

        // The last time mark, in milliseconds, serves as the recording length; it is 0 when there
        // are no marks.
        int duration = (timesArray != null && timesArray.length > 0) ? timesArray[timesArray.length - 1] : 0;
        try {
            File recFile = new File( fileName );
            // File.length() returns 0 for a missing file as well, so a missing and an empty
            // recording get the same message.
            long fileLength = recFile.length();
            if( fileLength == 0 ) {
                msg = "没有找到录音文件，请确认麦克风是否打开或有足够的空间保存录音";
                success = false;
            }
            else if( fileLength < 10000 ) {
                if( duration < 1000 ) {
                    msg = "录音时间太短，请重新录制";
                    success = false;
                }
                else {
                    msg = "无效的录音文件，请确认有足够的空间保存录音";
                    success = false;
                }
            }
        }
        catch( Exception ex ) {
            ex.printStackTrace();
            msg = "无效的录音文件，请确认麦克风是否打开或有足够的空间保存录音";
            success = false;
        }

        if( !success ) {
            Toast.makeText( context, msg, Toast.LENGTH_SHORT ).show();
        }

        return success;
    }

    /**
     * Converts comma-separated seconds to milliseconds, e.g. "1.5,0.25" gives {1500, 250}. Any
     * unparsable entry makes the result null, and an empty string also gives null because it
     * splits into one empty entry; a null argument throws.
     */
    public static int[] parseTimes( final String timesString ) {

        String[] splited =  timesString.split( "," );
        int[] timesArray = new int[splited.length];

        for( int i=0;i<splited.length; i++ ) {
            try {
                timesArray[i] = (int)( 1000 * Float.parseFloat( splited[i] ) );
            }
            catch( Exception e ) {
                timesArray = null;
                AppLogger.logException( "timesStringToArray", e );
                break;
            }
        }
        return timesArray;
    }


    /**
     * Returns the duration in milliseconds as MediaPlayer reports it, or 1000 when the source
     * cannot be set or prepared.
     */
    public static int getAudioDuration( String filePath ) {
        MediaPlayer player = new MediaPlayer();
        int duration = 1000;
        try {
            player.setDataSource( filePath );
            player.prepare();
            duration = player.getDuration();
            player.release();
        }
        catch( IOException e ) {
            e.printStackTrace();
        }
        return  duration;
    }


    /**
     * True only for 11 digits that start with 1 and whose second digit is 1 to 9; null and empty
     * give false.
     */
    public static boolean isPhoneNumber( final String string ){
        if( TextUtils.isEmpty( string ) ) {
            return false;
        }
        return string.matches( "[1][1-9]\\d{9}" );
    }


    /**
     * Returns the last six characters, e.g. "abcdefgh" gives "cdefgh"; strings of six or fewer
     * characters, and null, are returned as they are.
     */
    public static String lastSixChars( final String string ) {
        int length = string == null ? 0 : string.length();
        return length > 6 ? string.substring( length-6, length ) : string;
    }


    /**
     * Returns whole years since the birth date in yyyy-MM-dd form; empty, null or unparsable input
     * gives 0.
     */
    public static int getAge( String dateString ) {
        if( dateString == null || dateString.isEmpty() ) {
            return 0;
        }
        int age = 0;
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd" );
        // Formatting today and parsing it back with the same pattern drops the time of day, so
        // only year, month and day are compared.
        String nowTime = df.format( cal.getTime() );

        try {
            Date nowDate = df.parse( nowTime );
            Date birthDay = df.parse( dateString );
            // The year difference is cut by one when this year's birthday is still ahead, e.g. a
            // birthday on the 20th of the current month with today the 19th.
            age = nowDate.getYear() - birthDay.getYear();
            if( nowDate.getMonth() < birthDay.getMonth() || ( nowDate.getMonth() == birthDay.getMonth() && nowDate.getDate() < birthDay.getDate() ) ) {
                age--;
            }
        }
        catch( ParseException e ) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * The waiting dialog stays up until LogoutCallback dismisses it.
     */
    public static void logout( Context context, BooleanCallback callback ) {
        final LoadingDialog.WaitingDialog dialog = new LoadingDialog.WaitingDialog( context );
        dialog.show();
        // Local sync state is cleared before the server call, so it is gone even when the request
        // fails.
        AppGlobals.syncStore.logout();
        CommonServiceApi.userService.logout( new LogoutCallback( dialog, callback, context ) );
    }
}
