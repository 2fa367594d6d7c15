package com.velleria.common.cache;

/**
 * 
 * <p>
 * <strong>公共的Cache的常量设置在这里<strong>
 * <p>
 *
 */
public abstract class BasicLocalCache {

    /**
     * nodata 缓存个数
     */
    static final int NO_DATA_CAPACITY = 16;

    /**
     * schedule task 缓存个数
     */
    static final int SCHEDULE_TASK_CAPACITY = 512;

    /**
     * index 缓存个数
     */
    static final int INDEX_CAPACITY = 128;

    /**
     * fund 缓存个数
     */
    static final int FUND_CAPACITY = 8192;

}
