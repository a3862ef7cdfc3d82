/*
 * 替身：代替个推 SDK 的 GTCmdMessage（命令回执）。只出现在 GTIntentService.onReceiveCommandResult 的签名里；
 * 连不上个推服务器，替身从不产生它。
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
