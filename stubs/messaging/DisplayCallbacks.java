// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplayCallbacks.
package messaging;

public interface DisplayCallbacks {
}
