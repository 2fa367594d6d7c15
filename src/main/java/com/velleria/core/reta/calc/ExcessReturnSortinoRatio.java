/*
 * Returns null for a null or empty list; otherwise it passes the rows unchanged to SortinoRatio
 * and subtracts no benchmark returns first.
 */
package com.velleria.core.reta.calc;

import com.velleria.common.pojo.dto.CompoundRet;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.core.reta.Rate;

import java.util.List;

public class ExcessReturnSortinoRatio extends Rate {
    @Override
    public Double calc(List<CompoundRet> list, Frequency frequency, boolean ifAnnualized) {
        if (list == null || list.isEmpty()) return null;

        //sortino_ratio (excess return) = 年化收益率 / 下行标准差
        SortinoRatio sr = new SortinoRatio();
        return sr.calc(list, frequency, ifAnnualized);
    }
}
