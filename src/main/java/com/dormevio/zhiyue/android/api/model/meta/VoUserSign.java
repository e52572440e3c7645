package com.dormevio.zhiyue.android.api.model.meta;

/** The server's answer to a sign-in: code 0 is success, anything else a refusal with its message. */
public class VoUserSign extends ActionMessage {
}
