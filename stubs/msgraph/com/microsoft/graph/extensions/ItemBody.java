// Stand-in for com.microsoft.graph.extensions.ItemBody of the old Microsoft Graph Android SDK
// (msgraph-sdk-android), which no registry here serves.
package com.microsoft.graph.extensions;

/**
 * Body text of an item and its format.
 */
public class ItemBody {
    public String content;
    public BodyType contentType;
}
