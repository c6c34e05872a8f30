// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthResult): the result type of a
// sign-in; this project reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
