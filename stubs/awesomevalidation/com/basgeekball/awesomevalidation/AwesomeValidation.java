// Stand-in for com.basgeekball.awesomevalidation.AwesomeValidation of the AwesomeValidation library
// (not served by any registry here): only the constructor and the addValidation/validate calls the
// app makes, written from those calls.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Collects rules (a field's whole text must match a pattern, or equal another field's text) and
 * checks them all in {@link #validate()}, setting the rule's error on each field that fails and
 * clearing it on each field that passes.
 */
public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();

    /**
     * @param style only BASIC exists: errors go to the fields' setError
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText field, String regex, String errorMessage) {
        addValidation(field, Pattern.compile(regex), errorMessage);
    }

    public void addValidation(EditText field, Pattern pattern, String errorMessage) {
        rules.add(new Rule(field, pattern, null, errorMessage));
    }

    public void addValidation(Activity activity, int fieldId, String regex, int errorRes) {
        addValidation(activity, fieldId, Pattern.compile(regex), errorRes);
    }

    public void addValidation(Activity activity, int fieldId, Pattern pattern, int errorRes) {
        addValidation((EditText) activity.findViewById(fieldId), pattern, activity.getString(errorRes));
    }

    /**
     * The field must hold the same text as the field confirmationOfId (e.g. a repeated email).
     */
    public void addValidation(Activity activity, int fieldId, int confirmationOfId, int errorRes) {
        rules.add(new Rule(activity.findViewById(fieldId), null, activity.findViewById(confirmationOfId),
                activity.getString(errorRes)));
    }

    /**
     * @return true when every rule holds
     */
    public boolean validate() {
        // Each field shows the error of the first rule it fails; a field that passes all is cleared.
        Map<EditText, String> errors = new LinkedHashMap<>();
        boolean valid = true;
        for (Rule rule : rules) {
            if (errors.get(rule.field) == null) {
                boolean ok = rule.holds();
                errors.put(rule.field, ok ? null : rule.errorMessage);
                valid &= ok;
            }
        }
        errors.forEach((field, error) -> field.setError(error));
        return valid;
    }

    private static final class Rule {
        final EditText field;
        final Pattern pattern;
        final EditText confirmationOf;
        final String errorMessage;

        Rule(EditText field, Pattern pattern, EditText confirmationOf, String errorMessage) {
            this.field = field;
            this.pattern = pattern;
            this.confirmationOf = confirmationOf;
            this.errorMessage = errorMessage;
        }

        boolean holds() {
            String text = field.getText().toString();
            return pattern != null ? pattern.matcher(text).matches() : text.equals(confirmationOf.getText().toString());
        }
    }
}
