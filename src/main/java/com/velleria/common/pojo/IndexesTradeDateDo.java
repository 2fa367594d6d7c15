/*
 * Mutable holder for one index trade-date record: calendar placement fields, integer flag fields
 * and creator/updater audit fields. Code fills it through setters and reads it through getters. It
 * performs no validation and derives nothing, so values such as yearWeek and weekOfYear agree only
 * if whoever fills the object keeps them in step. Lombok's @Data supplies equals, hashCode and
 * toString over all fields.
 */
package com.velleria.common.pojo;

import java.util.Date;

import lombok.Data;

/**
 * Lombok skips generating any getter or setter that already exists, so the hand-written accessors
 * below are the ones used. Changing a field's type means editing them too.
 */
@Data
public class IndexesTradeDateDo {

    private Integer id;

    private String indexCode;

    /**
     * The trade date is kept as text, so ordering or range checks on it are string comparisons
     * unless the value is parsed first.
     */
    private String tradeDate;

    private String endYear;

    private Integer weekOfYear;

    private String yearWeek;

    private Integer dayOfWeek;

    /**
     * The week bounds use mutable java.util.Date, and the getters return the stored instance
     * itself, so changing that instance changes this object.
     */
    private Date weekBegin;

    private Date weekEnd;

    private String preYear;

    /**
     * A Byte holds only -128 to 127. Because setPreWeek takes a Byte, an int value needs an
     * explicit narrowing cast, which wraps out-of-range numbers.
     */
    private Byte preWeek;

    /**
     * The flag and audit-id fields are boxed Integers that stay null until set; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer isholiday;

    private Integer isWeekend;

    private Integer isMonthend;

    private Integer isQuarterend;

    private Integer isYearend;

    private Integer isvalid;

    private Integer creatorid;

    private Date createtime;

    private Integer updaterid;

    private Date updatetime;

    /**
     * Stored independently of tradeDate; nothing here keeps the two consistent.
     */
    private String yearmonth;


    public Integer getId() {
        return id;
    }


    public String getIndexCode() {
        return indexCode;
    }


    public String getTradeDate() {
        return tradeDate;
    }


    public String getEndYear() {
        return endYear;
    }


    public Integer getWeekOfYear() {
        return weekOfYear;
    }


    public String getYearWeek() {
        return yearWeek;
    }


    public Integer getDayOfWeek() {
        return dayOfWeek;
    }


    public Date getWeekBegin() {
        return weekBegin;
    }


    public Date getWeekEnd() {
        return weekEnd;
    }


    public String getPreYear() {
        return preYear;
    }


    public Byte getPreWeek() {
        return preWeek;
    }


    public Integer getIsholiday() {
        return isholiday;
    }


    public Integer getIsWeekend() {
        return isWeekend;
    }


    public Integer getIsMonthend() {
        return isMonthend;
    }


    public Integer getIsQuarterend() {
        return isQuarterend;
    }


    public Integer getIsYearend() {
        return isYearend;
    }


    public Integer getIsvalid() {
        return isvalid;
    }


    public Integer getCreatorid() {
        return creatorid;
    }


    public Date getCreatetime() {
        return createtime;
    }


    public Integer getUpdaterid() {
        return updaterid;
    }


    public Date getUpdatetime() {
        return updatetime;
    }


    public String getYearmonth() {
        return yearmonth;
    }


    public void setId(Integer id) {
        this.id = id;
    }


    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }


    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }


    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }


    public void setWeekOfYear(Integer weekOfYear) {
        this.weekOfYear = weekOfYear;
    }


    public void setYearWeek(String yearWeek) {
        this.yearWeek = yearWeek;
    }


    public void setDayOfWeek(Integer dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }


    public void setWeekBegin(Date weekBegin) {
        this.weekBegin = weekBegin;
    }


    public void setWeekEnd(Date weekEnd) {
        this.weekEnd = weekEnd;
    }


    public void setPreYear(String preYear) {
        this.preYear = preYear;
    }


    public void setPreWeek(Byte preWeek) {
        this.preWeek = preWeek;
    }


    public void setIsholiday(Integer isholiday) {
        this.isholiday = isholiday;
    }


    public void setIsWeekend(Integer isWeekend) {
        this.isWeekend = isWeekend;
    }


    public void setIsMonthend(Integer isMonthend) {
        this.isMonthend = isMonthend;
    }


    public void setIsQuarterend(Integer isQuarterend) {
        this.isQuarterend = isQuarterend;
    }


    public void setIsYearend(Integer isYearend) {
        this.isYearend = isYearend;
    }


    public void setIsvalid(Integer isvalid) {
        this.isvalid = isvalid;
    }


    public void setCreatorid(Integer creatorid) {
        this.creatorid = creatorid;
    }


    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }


    public void setUpdaterid(Integer updaterid) {
        this.updaterid = updaterid;
    }


    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }


    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

}
