package com.velleria.constants;

/**指数类型*/
public interface IndexTypeConf {
    /**南华指数*/
    String NANHUA_INDEX_TYPE = "nanhua_future_index";
}
