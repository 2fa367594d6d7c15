/*
 * Read-only contract for strategy enums: id, constant name, description and benchmark.
 */
package com.velleria.common.pojo;

public interface IStrategy {
    Integer getStrategyId();

    String getStrategyOriginName();

    String getStrategyNameDesc();

    String getBenchmark();
}
