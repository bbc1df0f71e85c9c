/*
 * Checked exception type that adds no fields, constructors or methods beyond what Exception
 * provides.
 */
package com.c7.android.switchit.outlook;

public class TokenNotFoundException extends Exception {

}
