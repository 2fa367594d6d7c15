/*
 * Unchecked exception carrying a numeric code and a message text for API errors.
 */
package com.velleria.common.exception;

import com.velleria.common.pojo.enums.status.ResultCode;
import com.velleria.common.pojo.enums.status.StatusCode;

/**
 * <p>自定义API异常</p>
 *
 */
public class APIException extends RuntimeException {

    private final int code;
    private final String msg;

    /**
     * Code and msg come from statusCode, while the msg argument only becomes getMessage, so getMsg
     * and getMessage can differ.
     */
    public APIException(StatusCode statusCode, String msg){
        super(msg);
        this.code = statusCode.getCode();
        this.msg = statusCode.getMsg();
    }

    /**
     * Uses the COMMON_ERROR code, and getMsg and getMessage return the same text.
     */
    public APIException(String msg){
        super(msg);
        this.code = ResultCode.COMMON_ERROR.getCode();
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
