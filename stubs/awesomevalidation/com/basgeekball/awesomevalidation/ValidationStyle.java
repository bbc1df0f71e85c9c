// Stand-in for com.basgeekball.awesomevalidation.ValidationStyle of the AwesomeValidation library
// (not served by any registry here): only the style the app uses.
package com.basgeekball.awesomevalidation;

/**
 * How failed fields are shown. BASIC: the field's own error (EditText.setError).
 */
public enum ValidationStyle {
    BASIC
}
