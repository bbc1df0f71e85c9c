/*
 * Integer codes used to pick add or replace in fragment transactions, plus a default request code.
 */
package com.c7.android.switchit.base;

public class BaseConstant {

    public static final int FRAGMENT_TRANSACTION_ADD = 200;
    public static final int FRAGMENT_TRANSACTION_REPLACE = 300;

    public static final int DEFAULT_REQUEST_CODE = 100;
}
