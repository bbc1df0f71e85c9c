// Stand-in for com.microsoft.graph.extensions.DateTimeTimeZone of the old Microsoft Graph Android SDK
// (msgraph-sdk-android), which no registry here serves.
package com.microsoft.graph.extensions;

/**
 * A date and time ("yyyy-MM-dd HH:mm:ss") with the name of its time zone.
 */
public class DateTimeTimeZone {
    public String dateTime;
    public String timeZone;
}
