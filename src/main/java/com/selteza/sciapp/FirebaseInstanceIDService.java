package com.selteza.sciapp;

import c.b.b.q.m;

/**
 * Adds nothing to m except the no-argument constructor below.
 */
public class FirebaseInstanceIDService extends m {

    public FirebaseInstanceIDService() {
        new MainActivity();
    }
}
