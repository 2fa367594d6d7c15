/*
 * Lombok @Data record for one fund's nav on a price date. The nav is held both as a Double and as
 * several BigDecimal variants, alongside audit ids and timestamps kept as strings.
 */
package com.velleria.common.pojo.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class NavDto  {
    private Integer id;
    private String fundId;
    private Double nav;
    private String priceDate;
    private BigDecimal originalNav;
    private BigDecimal cumulativeNav;
    private BigDecimal cumulativeNavWithdrawal;
    private BigDecimal virtualNav;
    private Integer isvalid;
    private String updatetime;
    private Integer updateId;
    private String createtime;
    private Integer createId;
    private Byte isPpwData;
}
