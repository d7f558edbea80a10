/*
 * Passes four values into the page's setOfficer function through a javascript: URL.
 * JSONObject.quote turns each value into a quoted, escaped JavaScript string, so a quote inside a
 * name cannot end the literal early, and a null becomes an empty string. kind is stored but does
 * not change what run() does.
 */
package core;

import app.webview.ResponseHandler;

import org.json.JSONObject;

/** Puts the officer found by an employee id into the registration page (its setOfficer). */
public final class LoginTask implements Runnable {
    public final ResponseHandler handler;
    public final String name, mobile, email, empId;
    public final int kind;

    public LoginTask(ResponseHandler handler, String name, String mobile, String email, String empId, int kind) {
        this.handler = handler;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.empId = empId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        handler.activity.webView.loadUrl("javascript:setOfficer(" + JSONObject.quote(name) + "," + JSONObject.quote(mobile) + ","
                + JSONObject.quote(email) + "," + JSONObject.quote(empId) + ");");
    }
}
