/*
 * Generic serializable response wrapper holding a dataset, a product-name mapping and an open map
 * of extra info. Code outside the package creates it through builder(), since the constructor is
 * package-private, and setters allow later changes. Serialization succeeds only if the dataset and
 * the map contents are themselves serializable.
 */
package com.velleria.common.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>通用的返回结构</p>
 *
 */
public final class CommonData<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T dataset;             // 结果集

    private Map<String, String> productNameMapping;  // 产品名字的映射

    private Map<String, Object> extInfos;

    CommonData(T dataset, Map<String, String> productNameMapping, Map<String, Object> extInfos) {
        this.dataset = dataset;
        this.productNameMapping = productNameMapping;
        this.extInfos = extInfos;
    }

    /**
     * Each call returns a fresh builder with all three fields null.
     */
    public static <T> CommonDataBuilder<T> builder() {
        return new CommonDataBuilder<T>();
    }

    public void setDataset(T dataset) {
        this.dataset = dataset;
    }

    public void setProductNameMapping(Map<String, String> productNameMapping) {
        this.productNameMapping = productNameMapping;
    }

    public void setExtInfos(Map<String, Object> extInfos) {
        this.extInfos = extInfos;
    }

    public T getDataset() {
        return dataset;
    }

    public Map<String, String> getProductNameMapping() {
        return productNameMapping;
    }

    public Map<String, Object> getExtInfos() {
        return extInfos;
    }

    public static class CommonDataBuilder<T> {

        private T dataset;

        private Map<String, String> productNameMapping;

        private Map<String, Object> extInfos;

        CommonDataBuilder() {
        }

        public CommonDataBuilder<T> dataset(T dataset) {
            this.dataset = dataset;
            return this;
        }

        public CommonDataBuilder<T> productNameMapping(Map<String, String> productNameMapping) {
            this.productNameMapping = productNameMapping;
            return this;
        }

        public CommonDataBuilder<T> extInfos(Map<String, Object> extInfos) {
            this.extInfos = extInfos;
            return this;
        }

        /**
         * Creates a new CommonData on every call from the builder's current fields, so one builder
         * can produce several objects that share the same map references.
         */
        public CommonData<T> build() {
            return new CommonData<T>(dataset, productNameMapping, extInfos);
        }

        /**
         * Only the builder defines toString; CommonData itself falls back to Object's.
         */
        @Override
        public String toString() {
            return "CommonData.CommonDataBuilder(dataset=" + this.dataset + ", productNameMapping="
                    + this.productNameMapping + ", extInfos=" + this.extInfos + ")";
        }
    }
}
