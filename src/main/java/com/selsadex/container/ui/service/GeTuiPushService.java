/*
 * Empty subclass of the push SDK's PushService that adds no behaviour of its own.
 */
package com.selsadex.container.ui.service;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

}
