/*
 * Returns null for a null or empty list; otherwise it passes the rows unchanged to SharpeRatio
 * and, unlike ExcessReturnSharpeRatio, subtracts no benchmark returns.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

public class ExcessReturnSharpeRatioExtra extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        if (list == null || list.isEmpty()) return null;
        SharpeRatio sr = new SharpeRatio();
        return sr.calc(list, frequency, ifAnnualized);
    }
}
