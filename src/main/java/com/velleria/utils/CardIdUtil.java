/*
 * Masks an 18-character identity number, keeping the first three and last four characters around
 * eleven asterisks.
 */
package com.velleria.utils;

import org.apache.commons.lang3.StringUtils;

public class CardIdUtil {

  /**
   * 用户证件号码脱敏
   * @param str 证件号码
   * @return 脱敏后信息
   */
  public static String identityCardIdDesensitization(String str) {
    // Null, empty and other-length input comes back unchanged.
    if (StringUtils.isEmpty(str)) {
      return str;
    } else {
      if (str.length() != 18) {
        return str;
      }
      return str.substring(0, 3) + "***********" + str.substring(14, 18);
    }
  }
}
