/*
 * Returns null for a null or empty list; otherwise it delegates to DownsideStdDev with the same
 * rows, frequency and flag.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

/**
 * 超额收益下行标准差
 */
public class ExcessReturnDownsideStdDev extends Rate {
    /**
     * 周期：年
     * 算法：下行标准差
     */
    @Override
    public Double calc(List<CompoundRet> compoundRetList, Frequency frequency, boolean ifAnnualized) {
        if (compoundRetList == null || compoundRetList.isEmpty()) return null;
        return new DownsideStdDev().calc(compoundRetList, frequency, ifAnnualized);
    }
}
