// Stand-in for com.microsoft.graph.extensions.BodyType of the old Microsoft Graph Android SDK
// (msgraph-sdk-android), which no registry here serves.
package com.microsoft.graph.extensions;

/**
 * Format of an item body.
 */
public enum BodyType {
    text
}
