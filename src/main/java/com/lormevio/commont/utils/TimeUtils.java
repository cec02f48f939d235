/*
 * Formats a millisecond count as MM:SS.hh, e.g. 65430 gives "01:05.43"; minutes never wrap at 60.
 */
package com.lormevio.commont.utils;

public class TimeUtils {

    public static String getTime(int timeStamp) {
        String strMsec = timeStamp % 1000 / 10 >= 10 ? timeStamp % 1000 / 10 + "" : "0" + (timeStamp % 1000 / 10);
        String strSec = timeStamp / 1000 % 60 >= 10 ? timeStamp / 1000 % 60 + "" : "0" + (timeStamp / 1000 % 60);
        String strMin = timeStamp / 1000 / 60 >= 10 ? timeStamp / 1000 / 60 + "" : "0" + (timeStamp / 1000 / 60);

        return strMin + ":" + strSec + "." + strMsec;
    }
}
