/*
 * Date-keyed Double value that also carries validity and BigDecimal nav figures. Lombok @Data
 * supplies the accessors, equals and hashCode.
 */
package com.velleria.common.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class DateValue implements Value, Comparable<DateValue>{
    private String date;
    private Double value;
    private Integer isvalid;

    private BigDecimal originalNav;
    private BigDecimal cumulativeNav;
    private BigDecimal cumulativeNavWithdrawal;

    public DateValue() {}

    public DateValue(String date, Double value) {
        this.date = date;
        this.value = value;
    }

    /**
     * Orders by comparing the date strings lexicographically. This is chronological only for
     * fixed-width formats such as yyyy-MM-dd, and a null date throws NullPointerException.
     */
    @Override
    public int compareTo(DateValue o) {
        return this.getDate().compareTo(o.getDate());
    }

}
