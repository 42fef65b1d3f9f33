/*
 * Stand-in for HEC's time: a time as whole minutes from 01Jan1900 00:00, read from and written as
 * dates like 01Jan1970 and times like 0001, with English month names.
 */
package hec.heclib.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public class HecTime {

    static final LocalDateTime BASE = LocalDateTime.of(1900, 1, 1, 0, 0);
    static final DateTimeFormatter READ = new DateTimeFormatterBuilder().parseCaseInsensitive()
        .appendPattern("ddMMMyyyyHHmm").toFormatter(Locale.ENGLISH);

    final int minutes;

    public HecTime(String date, String time) {
        minutes = (int) ChronoUnit.MINUTES.between(BASE, LocalDateTime.parse(date + time, READ));
    }

    /**
     * The unit is taken as given; the value is always whole minutes here.
     */
    public HecTime(int value, int unit) {
        minutes = value;
    }

    public int value() {
        return minutes;
    }

    /**
     * Every style is written as "ddMMMyyyy, HH:mm", the one style the plug-in asks for (4).
     */
    public String dateAndTime(int style) {
        return DateTimeFormatter.ofPattern("ddMMMyyyy, HH:mm", Locale.ENGLISH)
            .format(BASE.plusMinutes(minutes));
    }
}
