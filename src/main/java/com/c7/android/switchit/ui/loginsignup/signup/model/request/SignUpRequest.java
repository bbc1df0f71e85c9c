/*
 * Carries the sign-up form values as public fields whose snake_case names, such as
 * country_short_name and mobile_no, become the property names if the object is serialized by field
 * name.
 */
package com.c7.android.switchit.ui.loginsignup.signup.model.request;

/**
 * Model class for sign up Requset
 */
public class SignUpRequest {
    public String firstname;
    public String lastname;
    public String email;
    public String password;
    public String country_short_name;
    public String country_code;
    public String mobile_no;
    public String os;

    public SignUpRequest(String firstname, String lastname, String email, String password, String country_short_name,
                         String country_code, String mobile_no) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
        this.country_short_name = country_short_name;
        this.country_code = country_code;
        this.mobile_no = mobile_no;
        // os is not a constructor argument, so every instance carries the fixed value "android".
        this.os = "android";
    }
}
