/*
 * Gives callers a boxed Double that may be null; DateValue implements it.
 */
package com.velleria.common.pojo.dto;

public interface Value {
    Double getValue();
}
