/*
 * Two indicator calculation kinds, each keyed by an integer id.
 */
package com.velleria.common.pojo;

import java.util.stream.Stream;

public enum IndicatorCalcType {
    /**
     * 曲线
     */
    Curve(1),
    /**
     * 平均
     */
    Average(2);

    private int id;

    IndicatorCalcType(int id){
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Does a linear scan by id; an unknown id such as 3 returns null.
     */
    public static IndicatorCalcType getReturnRiskCalcType(int id){
        return Stream.of(values()).filter(e->e.id==id).findFirst().orElse(null);
    }
}
