package com.dorvevex.server;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Map lookup and the service's date text, which is read and written in UTC.
 */
public class JDGHelper
{
    private static final Pattern DATE = Pattern.compile(
            "(\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d)(?:\\.(\\d+))?(Z|[+-]\\d\\d:?\\d\\d)?");

    /** Returns the first key mapped to value, or null. */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value)
    {
        for (Map.Entry<K, V> entry : map.entrySet())
        {
            // value must not be null, since equals is called on it. With several matching keys,
            // the map's iteration order decides which one is returned.
            if (value.equals(entry.getValue()))
                return entry.getKey();
        }
        return null;
    }

    /**
     * Reads yyyy-MM-ddTHH:mm:ss with optional fraction and Z or offset; no offset means UTC. Other
     * text gives null.
     */
    public static Date ConvertFromWebService(String strDate)
    {
        // strDate must not be null.
        Matcher m = DATE.matcher(strDate.trim());
        if (!m.matches())
            return null;
        DateFormat format = getDateFormat();
        // An offset such as +08:00 or +0800 becomes zone GMT+08:00; Z keeps the UTC default.
        if (m.group(3) != null && !m.group(3).equals("Z"))
            format.setTimeZone(TimeZone.getTimeZone("GMT" + m.group(3)));
        try
        {
            Date date = format.parse(m.group(1));
            if (m.group(2) != null)
                date.setTime(date.getTime() + Long.parseLong((m.group(2) + "00").substring(0, 3)));
            return date;
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    public static DateFormat getDateFormat()
    {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and callers
        // may change its zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
