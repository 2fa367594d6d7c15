/*
 * Extends ValueLabelDo's label/value pair with an Integer id and an extra valueEn string, all of
 * them mutable through setters.
 */
package com.velleria.common.pojo;

public class ValueLabelWithEn extends ValueLabelDo {

    private Integer id;
    private String valueEn;

    public ValueLabelWithEn() {
    }

    /**
     * Takes value before label, but passes them to the superclass constructor as (label, value).
     */
    public ValueLabelWithEn(Integer id, String valueEn, String value, String label) {
        super(label, value);
        this.id = id;
        this.valueEn = valueEn;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValueEn() {
        return valueEn;
    }

    public void setValueEn(String valueEn) {
        this.valueEn = valueEn;
    }

    @Override
    public String toString() {
        // Reads the inherited label and value fields directly rather than through accessors.
        return "ValueLabelWithEn{" +
                "id=" + id +
                ", valueEn='" + valueEn + '\'' +
                ", label='" + label + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
