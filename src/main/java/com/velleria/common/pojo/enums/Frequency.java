/*
 * Describes sampling frequencies with an id, a short code, a count of periods per year and two
 * Chinese labels. The static finders look up by short code, id or description and return null on a
 * miss. getThanTargetFreq lists the frequencies whose id is at least that of a given one.
 */
package com.velleria.common.pojo.enums;

import cn.hutool.core.collection.CollUtil;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum Frequency {
    Daily(1, "d", 252, "日频", "天"),
    Weekly(2, "w", 52, "周频", "周"),
    Monthly(3, "m", 12, "月频", "月"),
    Quarterly(4, "q", 4, "季频", "季"),
    SemiAnnually(5, "s", 2, "半年频", "半年"),
    Annually(6, "y", 1, "年频", "年"),
    Default(0, "def", -1, "实际频率", "实际频率");

    private final int id;
    private final String shortName;
    /**
     * Periods per year, from 252 for Daily down to 1 for Annually; Default carries -1 rather than
     * a count.
     */
    private final double num;
    private final String desc;

    private final String navFrequencyName;


    Frequency(int id, String shortName, double num, String desc, String navFrequencyName) {
        this.id = id;
        this.shortName = shortName;
        this.num = num;
        this.desc = desc;
        this.navFrequencyName = navFrequencyName;
    }

    public static Frequency getFrequency(String shortName) {
        return Stream.of(Frequency.values()).filter(e -> e.shortName.equals(shortName)).findFirst().orElse(null);
    }

    public static Frequency getFrequency(int id) {
        return Stream.of(Frequency.values()).filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public static Frequency getFrequencyByDesc(String desc){
        return Stream.of(Frequency.values()).filter(e->e.desc.equals(desc)).findFirst().orElse(null);
    }

    /**
     * Keeps ids at or above the given one but never Default or Daily: Monthly gives Monthly,
     * Quarterly, SemiAnnually and Annually, while Daily or Default gives Weekly through Annually;
     * null gives an empty list.
     */
    public static List<Frequency> getThanTargetFreq(final Frequency frequency){
        List<Frequency> res = CollUtil.newArrayList();
        if (frequency==null)
        {
            return res;
        }
        // The result follows declaration order, which is ascending id.
        return Stream.of(Frequency.values()).filter(e->e!=Frequency.Default&&e.getId()>=frequency.getId()&&e.getId()>1).collect(Collectors.toList());
    }


    public double getNum() {
        return num;
    }

    public int getId() {
        return id;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDesc() {
        return desc;
    }

    public String getNavFrequencyName() {
        return navFrequencyName;
    }
}
