// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): a plain sign-in
// service with only the members this project calls. A custom token signs in when it is not empty;
// a null or empty token fails. The outcome reaches the task's listeners on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return new SignInTask(null, new IllegalArgumentException("The custom token is empty"));
        }
        return new SignInTask(new AuthResult() { }, null);
    }

    /** A task whose outcome is known when it is made. */
    private static class SignInTask extends Task<AuthResult> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final AuthResult result;
        private final Exception exception;

        SignInTask(AuthResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public Task<AuthResult> addOnSuccessListener(OnSuccessListener<? super AuthResult> listener) {
            if (exception == null) {
                mainHandler.post(() -> listener.onSuccess(result));
            }
            return this;
        }

        @Override
        public Task<AuthResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) {
                mainHandler.post(() -> listener.onFailure(exception));
            }
            return this;
        }
    }
}
