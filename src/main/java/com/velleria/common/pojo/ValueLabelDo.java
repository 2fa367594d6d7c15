package com.velleria.common.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A label and its value, as shown in a selection list.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ValueLabelDo {

    protected String label;
    protected String value;
}
