/*
 * Enumerates nine curve kinds, one for each pairing of raise type (private, public, both) with a
 * comprehensive, sub-strategy or rights view. getCurveType either looks up by id or derives the
 * kind from a RaiseType and an IStrategy. It checks the public-fund strategy list first, then
 * Strategy.All and Strategy.Rights, and otherwise falls back to the sub-strategy kind for the
 * raise type.
 */
package com.velleria.common.pojo.enums;

import com.velleria.common.pojo.IStrategy;
import com.velleria.common.pojo.enums.strategy.Strategy;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

public enum CurveType {
    PrivateComprehension(1),
    PrivateSubstratgy(2),
    PrivateRights(3),
    PublicComprehension(4),
    PublicSubstrategy(5),
    PublicRights(6),
    BothComprehension(7),
    BothSubstratgy(8),
    BothRights(9);


    private int id;

    /**
     * The three sub-strategy kinds, one for each raise type.
     */
    public final static List<CurveType> SUBSTRATEGY = Arrays.asList(PrivateSubstratgy, PublicSubstrategy, BothSubstratgy);

        /**
         * Strategies for which the derived curve is always PublicSubstrategy, whatever the raise
         * type.
         */
        private final static List<Strategy> mutualFundStrategy = Arrays.asList(
                Strategy.Equity2,
                Strategy.OverseeFund,
                Strategy.Hybrid,
                Strategy.Bond2,
                Strategy.Cash,
                Strategy.Commodity,
                Strategy.MarketNeutral,
                Strategy.FOF,
                Strategy.Others2);
    
    CurveType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static CurveType getCurveType(int id) {
        return Stream.of(CurveType.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

    public static CurveType getCurveType(RaiseType raiseType,IStrategy strategy){

        if (strategy instanceof Strategy){
            // Checked before All and Rights, so for example Hybrid with RaiseType.Private gives
            // PublicSubstrategy rather than PrivateSubstratgy.
            if (mutualFundStrategy.contains((Strategy) strategy)){
                return PublicSubstrategy;
            }else {
                if (strategy  == Strategy.All){
                    // Any raise type other than Private or Public, including null, falls to the
                    // Both kind; the same rule holds in every branch below.
                    if (raiseType == RaiseType.Private)
                        return CurveType.PrivateComprehension;
                    else if (raiseType == RaiseType.Public)
                        return CurveType.PublicComprehension;
                    else
                        return CurveType.BothComprehension;
                }else if (strategy == Strategy.Rights){
                    if (raiseType == RaiseType.Private)
                        return CurveType.PrivateRights;
                    else if (raiseType == RaiseType.Public)
                        return CurveType.PublicRights;
                    else
                        return CurveType.BothRights;
                }else {
                    if (raiseType == RaiseType.Private)
                        return CurveType.PrivateSubstratgy;
                    else if (raiseType == RaiseType.Public)
                        return CurveType.PublicSubstrategy;
                    else
                        return CurveType.BothSubstratgy;
                }
            }
        }else {
            // IStrategy values that are not Strategy constants, including a null strategy, are
            // mapped by raise type alone to a sub-strategy kind.
            if (raiseType == RaiseType.Private)
                return CurveType.PrivateSubstratgy;
            else if (raiseType == RaiseType.Public)
                return CurveType.PublicSubstrategy;
            else
                return CurveType.BothSubstratgy;
        }
    }
}
