// Stand-in for Firebase In-App Messaging's dismiss type (InAppMessagingDismissType).
package messaging;

public enum AnnotationOptions {
    CLICK
}
