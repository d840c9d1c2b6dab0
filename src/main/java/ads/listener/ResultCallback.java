/*
 * Reports an outcome: either a string result, or an error code with a message.
 */
package ads.listener;

public interface ResultCallback {
    void onSuccess(String result);

    void onError(int code, String message);
}
