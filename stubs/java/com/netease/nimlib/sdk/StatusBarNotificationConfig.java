// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: no IM server here, so no message
// notification is ever shown; the config holds no settings.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
}
