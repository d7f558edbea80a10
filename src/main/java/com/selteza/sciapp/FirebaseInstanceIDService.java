package com.selteza.sciapp;

/**
 * Adds nothing to the token service except the no-argument constructor below.
 */
public class FirebaseInstanceIDService extends com.google.firebase.iid.FirebaseInstanceIdService {

    public FirebaseInstanceIDService() {
        new MainActivity();
    }
}
