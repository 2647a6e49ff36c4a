/*
 * Logs an exception with its stack trace at error level under the tag DebugMode.
 */
package com.SoltaLix.tattoophotoeditor.CommonDataUtils;

import android.util.Log;

public class DebugMode {
    public static void PrintException(Exception e) {
        Log.e("DebugMode", e.toString(), e);
    }
}
