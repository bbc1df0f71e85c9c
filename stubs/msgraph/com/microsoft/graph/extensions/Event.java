// Stand-in for com.microsoft.graph.extensions.Event of the old Microsoft Graph Android SDK
// (msgraph-sdk-android), which no registry here serves.
package com.microsoft.graph.extensions;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A calendar event as Microsoft Graph sends and takes it.
 */
public class Event {
    public String subject;
    public DateTimeTimeZone start;
    public DateTimeTimeZone end;
    public EventType type;
    public ItemBody body;

    /**
     * The event as Graph JSON.
     */
    public JsonObject getRawObject() {
        return new Gson().toJsonTree(this).getAsJsonObject();
    }
}
