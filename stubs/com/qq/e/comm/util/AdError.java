// Stand-in for the Tencent ad SDK's AdError.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The answer of a service with no ad to give. */
    public static AdError noAd() {
        return new AdError(5004, "没有广告");
    }
}
