package com.c7.android.switchit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date conversions through a Builder: give it a moment (a text with its pattern, epoch seconds
 * or epoch milliseconds), optionally an output time zone and pattern, then read it back as text,
 * a Calendar or milliseconds.
 * <p>
 * Texts are parsed in the device's time zone; the time zone set on the builder applies to the
 * output only (e.g. a local "March 05, 2021 @ 10:30 AM" with setUTCTimeZone gives the UTC time).
 * Patterns use English month and AM/PM names whatever the device language.
 */
public class DateUtils {

    public static class Builder {
        private String stringDate;
        private String inputFormat;
        private long milliSeconds;
        private String outputFormat;
        private TimeZone timeZone = TimeZone.getDefault();

        /**
         * @param date   a date text, e.g. "March 05, 2021 @ 10:30 AM"
         * @param format its pattern, e.g. "MMMM dd, yyyy @ hh:mm a"
         */
        public Builder setStringDate(String date, String format) {
            this.stringDate = date;
            this.inputFormat = format;
            return this;
        }

        /**
         * Same as setStringDate: the pattern decides which fields the text holds.
         */
        public Builder setStringDateTime(String dateTime, String format) {
            return setStringDate(dateTime, format);
        }

        public Builder setSeconds(long seconds) {
            return setMilliSeconds(seconds * 1000L);
        }

        public Builder setMilliSeconds(long milliSeconds) {
            this.stringDate = null;
            this.milliSeconds = milliSeconds;
            return this;
        }

        public Builder setTimeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder setUTCTimeZone() {
            return setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public Builder setDateFormat(String format) {
            this.outputFormat = format;
            return this;
        }

        /**
         * Same as setDateFormat.
         */
        public Builder setDateTimeFormat(String format) {
            return setDateFormat(format);
        }

        public long getMilliSeconds() throws ParseException {
            if (stringDate == null) {
                return milliSeconds;
            }
            Date date = new SimpleDateFormat(inputFormat, Locale.US).parse(stringDate);
            return date.getTime();
        }

        /**
         * @return the moment in the builder's time zone
         */
        public Calendar getCalendar() throws ParseException {
            Calendar calendar = Calendar.getInstance(timeZone, Locale.US);
            calendar.setTimeInMillis(getMilliSeconds());
            return calendar;
        }

        /**
         * @return the moment formatted with the output pattern in the builder's time zone
         */
        public String getStringDate() throws ParseException {
            SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.US);
            formatter.setTimeZone(timeZone);
            return formatter.format(new Date(getMilliSeconds()));
        }

        /**
         * Same as getStringDate.
         */
        public String getStringDateTime() throws ParseException {
            return getStringDate();
        }

        /**
         * One piece of an epoch-seconds moment in the builder's time zone: token 101 gives the
         * day and month ("05 Mar"), token 102 the time ("10:30 AM"); any other token gives "".
         */
        public String getSpitedDate(long seconds, int token) {
            String format;
            switch (token) {
                case 101:
                    format = "dd MMM";
                    break;
                case 102:
                    format = "hh:mm a";
                    break;
                default:
                    return "";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
            formatter.setTimeZone(timeZone);
            return formatter.format(new Date(seconds * 1000L));
        }
    }
}
