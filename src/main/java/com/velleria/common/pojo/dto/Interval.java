package com.velleria.common.pojo.dto;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A value range from lb (lower bound) to ub (upper bound).
 */
@Data
@AllArgsConstructor
public class Interval {
    /**
     * The constructor takes lb first, then ub, and does not check that lb <= ub.
     */
    private double lb;
    private double ub;
}
