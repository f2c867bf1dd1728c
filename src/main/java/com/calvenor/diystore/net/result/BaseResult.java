/*
 * Common status for every response type here: a success flag, a numeric error code and a message.
 * ErrorChecker reads these to decide whether a result can be used.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

public class BaseResult extends BaseSerializable {
    private Boolean isSuccess;
    private int errorCode;
    private String errorMessage;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
