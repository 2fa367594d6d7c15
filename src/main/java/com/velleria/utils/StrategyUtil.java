package com.velleria.utils;

import com.velleria.common.pojo.enums.strategy.SysStrategy;

/**
 * 策略转换
 */
public class StrategyUtil {

    /**
     * subStrategyId is not read. When the third-level id is null or its lookup gives nothing, the
     * answer is OtherStrategy, as getSysStrategy gives for any unknown id.
     */
    public static SysStrategy getStrategyByPpwStrategyId(String subStrategyId, Integer thirdStrategyId){
        // 先用三级策略判断
        if(thirdStrategyId != null){
            SysStrategy sysStrategy = SysStrategy.getSysStrategy(thirdStrategyId);
            if(sysStrategy != null && sysStrategy != SysStrategy.OtherStrategy){
                return sysStrategy;
            }
        }
        return SysStrategy.OtherStrategy;
    }
}
