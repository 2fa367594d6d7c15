/*
 * Unchecked exception whose code is always the code of ResultCode.DATA_PRE_SHOW_MESSAGE_ERROR;
 * only the message varies.
 */
package com.velleria.common.exception;

import com.velleria.common.pojo.enums.status.ResultCode;

public class DataException extends RuntimeException {

    private static final long serialVersionUID = 8706998320785170500L;

    private final int code;
	
	public DataException(String msg) {
		super(msg);
        this.code = ResultCode.DATA_PRE_SHOW_MESSAGE_ERROR.getCode();
	}

    public int getCode() {
        return code;
    }
}
