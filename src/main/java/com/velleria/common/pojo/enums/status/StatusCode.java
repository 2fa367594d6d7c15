package com.velleria.common.pojo.enums.status;

/**
 * Common contract for status enums: a numeric code plus a display message.
 */
public interface StatusCode {
	/**
	 * 获取状态码
	 * @return
	 */
	int getCode();

	/**
	 * 获取消息信息
	 * @return
	 */
	String getMsg();
}
