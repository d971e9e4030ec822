package l3;

import java.util.Calendar;

/**
 * A time of day at which night shift switches, in minutes after midnight.
 */
public class NightShiftMode {

    public final int minutes;
    public final int hour;
    public final int minute;

    public NightShiftMode(int minutes) {
        this.minutes = minutes;
        this.hour = minutes / 60;
        this.minute = minutes % 60;
    }

    public NightShiftMode(int hour, int minute) {
        this(hour * 60 + minute);
    }

    /** The next moment, after now, at which the clock shows this time. */
    public long nextMillis(long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }
}
