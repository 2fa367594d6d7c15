package com.velleria.common.pojo.enums;

/**
 * <p>
 *  排序方式
 * </p>
 *
 */
public enum OrderTypeEnum {
    //正序
    ASC,
    //逆序
    DESC;
}
