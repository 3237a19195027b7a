/*
 * Firebase messaging service subclass that keeps every behavior of its base class.
 */
package com.welvenia.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class ServiceFirebaseMessaging extends FirebaseMessagingService {
}
