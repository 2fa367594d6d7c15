/*
 * Classifies an item as Private, Public, Both or Comb, using integer ids 1 to 4. A type can be
 * looked up in three ways: from an int, from a string, or from a curve type paired with a
 * strategy. The last form is also reachable from the two raw ids, which are resolved through the
 * CurveType and Strategy lookups.
 */
package com.velleria.common.pojo.enums;

import com.velleria.common.pojo.enums.strategy.Strategy;

public enum RaiseType {
    Private(1),
    Public(2),
    Both(3),
    Comb(4);

    private int id;

    RaiseType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Resolves 1, 2 and 3. Any other value, 4 included, returns null.
     */
    public static RaiseType getRaiseType(int id) {
        if (RaiseType.Private.id == id) {
            return Private;
        } else if (RaiseType.Public.id == id) {
            return Public;
        } else if (RaiseType.Both.id == id) {
            return Both;
        } else {
            return null;
        }
    }

    /**
     * Matches only the exact strings "1", "2" and "3". Inputs such as " 1" or "01" return null,
     * and so does a null argument.
     */
    public static RaiseType getRaiseType(String id) {
        if (null == id) {
            return null;
        } else if ("1".equals(id)) {
            return Private;
        } else if ("2".equals(id)) {
            return Public;
        } else if ("3".equals(id)) {
            return Both;
        } else {
            return null;
        }
    }

    /**
     * The strategy decides which pair of curve types counts as Private and Public. All uses the
     * comprehension pair, Rights uses the rights pair, and any other strategy, null included, uses
     * the sub-strategy pair. A curve outside the chosen pair yields Both, so this method never
     * returns null or Comb.
     */
    public static RaiseType getRaiseType(CurveType curveType, Strategy strategy) {
        if (strategy == Strategy.All) {
            if (curveType == CurveType.PrivateComprehension) {
                return Private;
            } else if (curveType == CurveType.PublicComprehension) {
                return Public;
            } else {
                return Both;
            }
        } else if (strategy == Strategy.Rights) {
            if (curveType == CurveType.PrivateRights) {
                return Private;
            } else if (curveType == CurveType.PublicRights) {
                return Public;
            } else {
                return Both;
            }
        } else {
            if (curveType == CurveType.PrivateSubstratgy) {
                return Private;
            } else if (curveType == CurveType.PublicSubstrategy) {
                return Public;
            } else {
                return Both;
            }
        }
    }

    /**
     * Hands id resolution to CurveType and Strategy and passes whatever they return straight into
     * the overload above. For example, a curve id outside the selected pair ends up as Both.
     */
    public static RaiseType getRaiseType(int curveTypeId, int strategyId) {
        CurveType curveType = CurveType.getCurveType(curveTypeId);
        Strategy strategy = Strategy.getStrategy(strategyId);
        return RaiseType.getRaiseType(curveType, strategy);
    }
}
