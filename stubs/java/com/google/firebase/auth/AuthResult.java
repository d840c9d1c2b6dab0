/*
 * Stand-in for Firebase Auth: the result of a sign-in (the project only checks that the task succeeded).
 */
package com.google.firebase.auth;

public interface AuthResult {
}
