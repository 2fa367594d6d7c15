/*
 * Mutable carrier for one end date's return figures (fund, benchmark, rf and strategy) together
 * with two nav values. equals and hashCode are written by hand over all seven fields, and they
 * visit the fields in the same order. An instance whose fields change after it is put in a
 * hash-based collection will change its hash.
 */
package com.velleria.common.pojo.dto;

public class CompoundRet {

    /**
     * Stored as text, so equality is textual: "2020-01-01" and "2020-1-1" count as different
     * dates.
     */
    private String endDate;
    private Double retOfFund;
    private Double retOfBmk;
    private Double retOfRf;
    private Double retOfStg;
    private Double fundNav;
    private Double indexNav;

    public CompoundRet() {}

    @Override
    public String toString() {
        return "MultiFunValue [endDate=" + endDate + ", retOfFund=" + retOfFund + ", retOfBmk=" + retOfBmk + ", retOfRf="
                + retOfRf + ", retOfStg=" + retOfStg+",fundNav="+fundNav+",indexNav="+indexNav+"]";
    }

    public String getEndDate() {
        return endDate;
    }

    public Double getRetOfFund() {
        return retOfFund;
    }

    public Double getRetOfBmk() {
        return retOfBmk;
    }

    public Double getRetOfRf() {
        return retOfRf;
    }

    public Double getRetOfStg() {
        return retOfStg;
    }

    public Double getFundNav() {
        return fundNav;
    }

    public Double getIndexNav() {
        return indexNav;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRetOfFund(Double retOfFund) {
        this.retOfFund = retOfFund;
    }

    public void setRetOfBmk(Double retOfBmk) {
        this.retOfBmk = retOfBmk;
    }

    public void setRetOfRf(Double retOfRf) {
        this.retOfRf = retOfRf;
    }

    public void setRetOfStg(Double retOfStg) {
        this.retOfStg = retOfStg;
    }

    public void setFundNav(Double fundNav) {
        this.fundNav = fundNav;
    }

    public void setIndexNav(Double indexNav) {
        this.indexNav = indexNav;
    }

    /**
     * Each boxed Double is compared with Double.equals, which compares bit patterns. So NaN equals
     * NaN, while 0.0 does not equal -0.0. A null field matches only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CompoundRet)) return false;
        final CompoundRet other = (CompoundRet) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain CompoundRet instances.
        if (!other.canEqual(this)) return false;
        final Object this$retOfFund = this.getRetOfFund();
        final Object other$retOfFund = other.getRetOfFund();
        if (this$retOfFund == null ? other$retOfFund != null : !this$retOfFund.equals(other$retOfFund)) return false;
        final Object this$retOfBmk = this.getRetOfBmk();
        final Object other$retOfBmk = other.getRetOfBmk();
        if (this$retOfBmk == null ? other$retOfBmk != null : !this$retOfBmk.equals(other$retOfBmk)) return false;
        final Object this$retOfRf = this.getRetOfRf();
        final Object other$retOfRf = other.getRetOfRf();
        if (this$retOfRf == null ? other$retOfRf != null : !this$retOfRf.equals(other$retOfRf)) return false;
        final Object this$retOfStg = this.getRetOfStg();
        final Object other$retOfStg = other.getRetOfStg();
        if (this$retOfStg == null ? other$retOfStg != null : !this$retOfStg.equals(other$retOfStg)) return false;
        final Object this$fundNav = this.getFundNav();
        final Object other$fundNav = other.getFundNav();
        if (this$fundNav == null ? other$fundNav != null : !this$fundNav.equals(other$fundNav)) return false;
        final Object this$indexNav = this.getIndexNav();
        final Object other$indexNav = other.getIndexNav();
        if (this$indexNav == null ? other$indexNav != null : !this$indexNav.equals(other$indexNav)) return false;
        final Object this$endDate = this.getEndDate();
        final Object other$endDate = other.getEndDate();
        if (this$endDate == null ? other$endDate != null : !this$endDate.equals(other$endDate)) return false;
        return true;
    }

    /**
     * Accepts any CompoundRet, including subclasses. A subclass that adds fields would override
     * this to accept only its own type.
     */
    protected boolean canEqual(Object other) {return other instanceof CompoundRet;}

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 59 and adds the field's hash, or 43 for
        // null. With the first two fields null, the result is 1*59+43=102 and then 102*59+43=6061.
        // Later steps overflow int and wrap around silently.
        final int PRIME = 59;
        int result = 1;
        final Object $retOfFund = this.getRetOfFund();
        result = result * PRIME + ($retOfFund == null ? 43 : $retOfFund.hashCode());
        final Object $retOfBmk = this.getRetOfBmk();
        result = result * PRIME + ($retOfBmk == null ? 43 : $retOfBmk.hashCode());
        final Object $retOfRf = this.getRetOfRf();
        result = result * PRIME + ($retOfRf == null ? 43 : $retOfRf.hashCode());
        final Object $retOfStg = this.getRetOfStg();
        result = result * PRIME + ($retOfStg == null ? 43 : $retOfStg.hashCode());
        final Object $fundNav = this.getFundNav();
        result = result * PRIME + ($fundNav == null ? 43 : $fundNav.hashCode());
        final Object $indexNav = this.getIndexNav();
        result = result * PRIME + ($indexNav == null ? 43 : $indexNav.hashCode());
        final Object $endDate = this.getEndDate();
        result = result * PRIME + ($endDate == null ? 43 : $endDate.hashCode());
        return result;
    }


}
