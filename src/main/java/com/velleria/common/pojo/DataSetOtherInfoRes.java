/*
 * Generic mutable pair of a dataset of type T and a product-name mapping of type S. The fields are
 * protected so subclasses can set them directly.
 */
package com.velleria.common.pojo;

public class DataSetOtherInfoRes<T, S> {

    protected T dataset;// 结果集维度

    protected S productNameMapping;// 产品名字的映射

    public T getDataset() {
        return dataset;
    }

    public void setDataset(T dataset) {
        this.dataset = dataset;
    }

    public S getProductNameMapping() {
        return productNameMapping;
    }

    public void setProductNameMapping(S productNameMapping) {
        this.productNameMapping = productNameMapping;
    }

}
