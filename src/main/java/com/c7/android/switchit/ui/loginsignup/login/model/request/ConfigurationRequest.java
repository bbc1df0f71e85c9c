package com.c7.android.switchit.ui.loginsignup.login.model.request;

/**
 * Body of "configuration": it carries no fields, so it is sent as "{}". The user is known from the
 * Authorization header.
 */
public class ConfigurationRequest {
}
