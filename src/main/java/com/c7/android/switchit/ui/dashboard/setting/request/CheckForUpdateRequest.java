/*
 * Carries a fixed version string, version code and device type.
 */
package com.c7.android.switchit.ui.dashboard.setting.request;

public class CheckForUpdateRequest {
    private String version = "OS Orion 2.0.3";
    private int version_code = 112;
    private String device_type = "android";


}
