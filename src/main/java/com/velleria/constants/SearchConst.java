/*
 * Search mapping names; interface fields are implicitly public static final.
 */
package com.velleria.constants;

//搜索的mapping映射常量
public interface SearchConst {
     /**
      * The only value without a "_columns" suffix.
      */
     String FUND_YEAR_INDICATOR = "fund_year_indicator";
     String COMPANY_BASE_INFO_COLUMNS = "company_base_info_columns";
     String MANAGER_BASE_INFO_COLUMNS = "manager_base_info_columns";
     String COMPANY_INDICATOR_COLUMNS = "company_indicator_columns";
     String MANAGER_INDICATOR_COLUMNS = "manager_indicator_columns";
}
