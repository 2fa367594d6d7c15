/*
 * Binary searches over ascending date strings compared with String.compareTo, so all entries must
 * share one fixed-width format for text order to match date order.
 */
package com.velleria.utils;

import java.util.List;

public  class  BinarySearchUtil {




  /**
   * Returns the last index at or before date, with null entries counting as later: for entries A <
   * B < C and a date between B and C it gives 1, and no match gives 0, the same as a match at
   * index 0.
   */
  public static Integer getMostLeftLessNav(List<String> dateList, String date) {
    if (dateList == null || dateList.size() == 0) {
      return 0;
    }
    int L = 0;
    int R = dateList.size() - 1;
    int ans = -1;
    while (L <= R) {
      int mid = ((L + R) / 2);
      if (dateList.get(mid) != null && dateList.get(mid).compareTo(date) <= 0) {
        ans = mid;
        L = mid + 1;
      } else {
        R = mid - 1;
      }
    }
    return ((ans == -1) ? 0 : ans);

  }

  /**
   * Same search with strict less-than, so an entry equal to date is excluded.
   */
  public static Integer getMostLeftLessNotEqualsNav(List<String> dateList, String date) {
    if (dateList == null || dateList.size() == 0) {
      return 0;
    }
    int L = 0;
    int R = dateList.size() - 1;
    int ans = -1;
    while (L <= R) {
      int mid = ((L + R) / 2);
      if (dateList.get(mid) != null && dateList.get(mid).compareTo(date) < 0) {
        ans = mid;
        L = mid + 1;
      } else {
        R = mid - 1;
      }
    }
    return ((ans == -1) ? 0 : ans);
  }


  /**
   * Returns the first index at or after date; if even the last entry is earlier it returns the
   * last index, and an empty list gives -1.
   */
  public static Integer getMostRightThanNav(List<String> dateList, String date) {
    if (dateList == null || dateList.size() == 0) {
      return -1;
    }
    if (dateList.get(dateList.size() - 1).compareTo(date) < 0) {
      return dateList.size() - 1;
    }

    int low = 0;
    int high = dateList.size() - 1;

    while (low < high) {
      int mid = low + (high - low) / 2;
      if (dateList.get(mid).compareTo(date) < 0) {
        low = mid + 1;
      } else {
        high = mid;
      }
    }
    return low;
  }


}
