/*
 * Checked failure of the API client, carrying either the server's refusal message or the
 * underlying network or parse error as its cause.
 */
package com.dormevio.zhiyue.android.api.client.error;

/** A request that got no usable reply, or a load that the server refused. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
