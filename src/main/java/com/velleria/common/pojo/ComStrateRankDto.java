/*
 * Mutable parameter holder for a ranking query: column, table, order type, date range, and several
 * strings named as SQL fragments. Lombok generates accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.velleria.common.pojo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ComStrateRankDto {
	private String vColumn;
	private String vTable;
	private String orderType;
	
	private String strategySql;

	private String companyAssetSizeSql;
	
	private String startDate;
	private String endDate;
	
	private String citySql;
	
	private String vEndDate1;
	
	private String companyNameSql;
	
	private String rankLimitSql;
}
