// Stand-in for com.microsoft.graph.extensions.EventType of the old Microsoft Graph Android SDK
// (msgraph-sdk-android), which no registry here serves.
package com.microsoft.graph.extensions;

/**
 * Kind of a calendar event.
 */
public enum EventType {
    singleInstance
}
