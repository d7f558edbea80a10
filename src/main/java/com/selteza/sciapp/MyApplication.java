/*
 * One Application instance holds these public fields, so a value set on one screen is seen by the
 * next until the process ends; nothing here writes them to storage.
 */
package com.selteza.sciapp;

import android.app.Application;

/** Values that outlive one screen: the choices an admin or officer makes on one page for the next. */
public class MyApplication extends Application {
    /** The state (high-court admin) or code chosen for the next page's requests. */
    public String selectedCode;
    public String departmentCode, ministryCode, selectedDeptName;
    /** The user chosen by a registrar: when set, the officer requests send userCode, mainUserType and sectionCode. */
    public boolean publicLogin;
    public String userCode, mainUserType, sectionCode;
    public String selectedSection, selectedBoDa, colorCodeCounts;
    public boolean overrideFlag;
    public String overrideCode, overrideType, overrideExtra;
    public boolean closeApp;
}
