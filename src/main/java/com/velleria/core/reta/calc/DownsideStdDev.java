/*
 * Computes downside deviation from the fund's period returns, counting only losses in the squared
 * sum but every return in the divisor.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;
import com.velleria.utils.FunctionUtil;

import java.util.List;

/**
 * @description: 下行标准差，只计入低于0的基金收益率：sqrt(Σmin(r,0)² / (n-1))，年化时乘以 √年周期数
 */
public class DownsideStdDev extends Rate {

    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        List<Double> rets = FunctionUtil.getFundRetList(list);
        if (rets.size() < 2) {
            return null;
        }
        double sumSquare = 0;
        for (Double ret : rets) {
            // Zero and positive returns add nothing to the sum but still count in n, so more gains
            // lower the result.
            if (ret < 0) {
                sumSquare += ret * ret;
            }
        }
        // Example: returns −0.02, 0.01, −0.01 give sum 0.0005, divided by 2 is 0.00025, and the
        // square root is about 0.0158.
        double downsideStdDev = Math.sqrt(sumSquare / (rets.size() - 1));
        return ifAnnualized ? AnnualizedBySqrt(downsideStdDev, frequency) : downsideStdDev;
    }
}
