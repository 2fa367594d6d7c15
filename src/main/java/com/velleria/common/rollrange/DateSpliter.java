package com.velleria.common.rollrange;

import com.velleria.common.pojo.dto.DateRange;

import java.util.List;

/**
 * 日期切割器接口
 */
public interface DateSpliter {
    /**
     * 切割
     *
     * @return List
     */
    List<DateRange> split();
}
