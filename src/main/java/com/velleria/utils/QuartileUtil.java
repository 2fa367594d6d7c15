/*
 * Converts a peer rank, given as 'rank/total' or as two integers, into a quartile label; the
 * smallest ranks get "4".
 */
package com.velleria.utils;

/**
 * 同类排名转换为四分位
 */
public class QuartileUtil {

	
	public static String handleQuartile(String absrank) {
		// 同类排名，格式为 排名/总数
		if (absrank != null) {
			if (absrank.contains("/")) {
				String[] split = absrank.split("/");
				int rank = Integer.parseInt(split[0]);
				int total = Integer.parseInt(split[1]);
				return handleQuartile(rank, total);
			}
		}
		return null;
	}
	
	public static String handleQuartile(Integer rank, Integer total) {
		// 同类排名
		if (rank != null && total != null) {
			// total/4 uses integer division: for total 10 the cut-offs are 2, 4 and 6, so ranks 7
			// to 10 give "1", and a rank above total gives null.
			int average = total / 4;
			if (rank <= average) {
				return "4";
			} else if (rank <= average * 2) {
				return "3";
			} else if (rank <= average * 3) {
				return "2";
			} else if (rank <= total) {
				return "1";
			}
		}
		return null;
	}
}
