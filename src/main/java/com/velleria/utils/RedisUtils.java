/*
 * Builds the string keys under which cached NAV series, date ranges and return series are stored,
 * plus lock-key names derived from other keys. Each key-building method picks a key shape from the
 * security id: a "CO" prefix gives a company key and a "PL" prefix a manager key, both carrying
 * curve type and strategy. Any other id is sorted by InvestmentType, and a fund key carries the
 * visibility id. A case that matches no branch returns null, so callers must handle a missing key.
 */
package com.velleria.utils;

import com.velleria.common.pojo.InvestmentType;
import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.pojo.enums.NavType;
import com.velleria.common.pojo.enums.Visibility;

public class RedisUtils {

    /**
     * For example, secId "CO123", curveTypeId 1 and strategyId 2 give "nav:company:CO123:1:2". A
     * null Integer argument is written as the text "null", and a null secId throws at startsWith.
     */
    public static String getNavKey(String secId, Integer curveTypeId, Integer strategyId, Integer visibilityId) {
        String key = null;
        if (secId.startsWith("CO")) {
            key = "nav:company:" + secId + ":" + curveTypeId + ":" + strategyId;
        } else if (secId.startsWith("PL")) {
            key = "nav:manager:" + secId + ":" + curveTypeId + ":" + strategyId;
        } else {
            InvestmentType investmentType = InvestmentType.getInvestmentType(secId);
            if (investmentType == InvestmentType.Fund || investmentType == InvestmentType.ExternalFund) {
                key = "nav:fund:" + secId + ":" + visibilityId;
            } else if (investmentType == InvestmentType.Index) {
                key = "nav:index:" + secId;
            } else if (investmentType == InvestmentType.BFI) {
                key = "nav:bfi:" + secId;
            }
        }
        return key;
    }

    /**
     * Joins the parts with no separator, so secId "F1" and key "nav" give "F1navlock".
     */
    public static String getHashLockKey(String secId, String key) {
        return secId + key + "lock";
    }

    public static String getLockKey(String key) {
        return key + "lock";
    }

    /**
     * secId, curveTypeId and strategyId are not read, so the key depends only on navType,
     * visibility and fundType. visibility must be non-null for every fundType because its id is
     * read first.
     */
    public static String getNewNavKey(String secId, NavType navType, Integer curveTypeId, Integer strategyId, Visibility visibility, String fundType) {
        Integer visibilityId = visibility.getId();
        String key = null;
        if ("PRIVATELY_OFFERED_FUND".equals(fundType)){
            key = "nav:" + navType.name() + ":" +visibilityId;
        }else if ("PUBLICLY_OFFERED_FUNDS".equals(fundType)){
            key = "nav:" + navType.name() + ":" +visibilityId;
        }else if ("PRIVATE_FUND".equals(fundType)){
            // Private and index funds omit the visibility segment; an unrecognised fundType leaves
            // the key null.
            key = "nav:" + navType.name();
        }else if ("INDEX_FUND".equals(fundType)){
            key = "nav:" + navType.name();
        }
        return key;
    }
    /**
     * Same branching as getNavKey with a "dateRange" prefix, so "PL9", 3 and 4 give
     * "dateRange:manager:PL9:3:4".
     */
    public static String getDateRangeKey(String secId, Integer curveTypeId, Integer strategyId, Integer visibilityId) {
        String key = null;
        if (secId.startsWith("CO")) {
            key = "dateRange:company:" + secId + ":" + curveTypeId + ":" + strategyId;
        } else if (secId.startsWith("PL")) {
            key = "dateRange:manager:" + secId + ":" + curveTypeId + ":" + strategyId;
        } else {
            InvestmentType investmentType = InvestmentType.getInvestmentType(secId);
            if (investmentType == InvestmentType.Fund|| investmentType == InvestmentType.ExternalFund) {
                key = "dateRange:fund:" + secId+ ":" +visibilityId;
            } else if (investmentType == InvestmentType.Index) {
                key = "dateRange:index:" + secId;
            } else if (investmentType == InvestmentType.BFI) {
                key = "dateRange:bfi:" + secId;
            }
        }
        return key;
    }

    /**
     * The frequency short name sits right after the kind segment; frequency is read only on a
     * matched branch.
     */
    public static String getRetKey(String secId, Integer curveTypeId, Integer strategyId, Integer visibilityId, Frequency frequency) {
        String key = null;
        if (secId.startsWith("CO")) {
            key = "ret:company:" + frequency.getShortName() + ":" + secId + ":" + curveTypeId + ":" + strategyId;
        } else if (secId.startsWith("PL")) {
            key = "ret:manager:" + frequency.getShortName() + ":" + secId + ":" + curveTypeId + ":" + strategyId;
        } else {
            InvestmentType investmentType = InvestmentType.getInvestmentType(secId);
            if (investmentType == InvestmentType.Fund|| investmentType == InvestmentType.ExternalFund) {
                key = "ret:fund:" + frequency.getShortName() + ":" + secId + ":" +visibilityId;
            } else if (investmentType == InvestmentType.Index) {
                key = "ret:index:" + frequency.getShortName() + ":" + secId;
            } else if (investmentType == InvestmentType.BFI) {
                key = "ret:bfi:" + frequency.getShortName() + ":" + secId;
            }
        }
        return key;
    }

}
