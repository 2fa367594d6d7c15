/*
 * Maps each supported Frequency to one IDateTime instance, built in a static initializer and
 * shared by every caller; getDateTime looks one up and rejects any frequency not registered.
 */
package com.velleria.common.rollrange.date;

import com.velleria.common.pojo.enums.Frequency;
import com.velleria.common.rollrange.date.item.Day;
import com.velleria.common.rollrange.date.item.HalfYear;
import com.velleria.common.rollrange.date.item.Month;
import com.velleria.common.rollrange.date.item.Quarter;
import com.velleria.common.rollrange.date.item.Week;
import com.velleria.common.rollrange.date.item.Year;

import java.util.HashMap;
import java.util.Map;

public class TimeFactory
{

    private static Map<Frequency, IDateTime> map;

    static
    {
        map = new HashMap<Frequency, IDateTime>();
        map.put(Frequency.Daily, new Day());
        map.put(Frequency.Monthly, new Month());
        map.put(Frequency.Quarterly, new Quarter());
        map.put(Frequency.SemiAnnually, new HalfYear());
        map.put(Frequency.Annually, new Year());
        map.put(Frequency.Weekly, new Week());
    }

    public static IDateTime getDateTime(Frequency frequency)
    {
        IDateTime time = map.get(frequency);
        // A frequency missing from the map throws UnsupportedOperationException carrying its name;
        // a null frequency instead throws NullPointerException from frequency.name().
        if (time == null)
        {
            throw new UnsupportedOperationException(frequency.name());
        }
        return time;
    }

}
