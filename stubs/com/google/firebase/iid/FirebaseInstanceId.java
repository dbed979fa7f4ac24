// Stand-in for Firebase's instance-id service (a cloud token service): it answers at once,
// with an instance token made on this machine.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final Result result = new Result();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task getInstanceId() {
        return new Task();
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }

    public class Task {
        public void addOnCompleteListener(OnCompleteListener listener) {
            // Runs the listener at once on the caller's thread; Firebase's Task calls it later, on
            // the main thread.
            listener.onComplete(this);
        }

        public boolean isSuccessful() {
            return true;
        }

        public Exception getException() {
            return null;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private final String token = UUID.randomUUID().toString();

        public String getToken() {
            return token;
        }
    }
}
