/*
 * Has no fields of its own; it carries only the inherited success flag and message.
 */
package com.ixtadex.missu.bean.response;

public class CallChatEndResponse extends FireBaseTokenResponse {
}
