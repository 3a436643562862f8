/*
 * Writes timestamped lines to kids.log in a given directory, appending across runs. Helpers add
 * exception messages, stack traces, service error messages and whether the current user holds a
 * token. init must run before any other method, because each one writes through the shared static
 * stream.
 */
package com.quanevan.ymz.model;

import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.app.AppGlobals;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger {
    private static PrintStream out;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static void init(String logDir) {
        try {
            FileUtils.createDir(logDir);
            // Opened in append mode, so earlier lines are kept. The file name is joined straight
            // onto logDir, which must therefore end with a separator.
            FileOutputStream fos = new FileOutputStream(logDir + "kids.log", true);
            // Auto-flush is on, so each println reaches the file at once.
            out = new PrintStream(fos, true);
            log("init log");
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the directory or file can't be set up, logging falls back to standard output.
            out = System.out;
        }
    }

    public static void logServiceError(String s, ServiceResponse response, Throwable e) {
        log(s);
        // An exception takes precedence over the response: when both are given, only the exception
        // is logged.
        if (e != null) {
            log(String.format("Exception: %s", e.getMessage()));
            e.printStackTrace(out);
        } else if (response != null) {
            log(String.format("Service Error: %s", response.message));
        }

        // The token is read only when there is a current user with a profile. Otherwise it counts
        // as absent.
        String token = null;
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.profile != null)
            token = AppGlobals.currentUser.profile.token;

        // only whether a token exists is logged, never its value
        if (token != null) {
            out.println("Token: ***");
        } else {
            out.println("Token : null");
        }
    }

    public static void logException(String msg, Throwable ex) {
        if (ex != null) {
            log(String.format("Exception: %s", ex.getMessage()));
            ex.printStackTrace(out);
            // The trace goes both to the log stream and to standard error.
            ex.printStackTrace();
        }
    }

    public static void log(String l) {
        // Each line starts with the local time in yyyy-MM-dd HH:mm:ss form followed by " : ".
        out.print(dateFormat.format(new Date()) + " : ");
        out.println(l);
    }

}
