// Stand-in for Firebase In-App Messaging display's BannerBindingWrapper (a swipe-dismissable binding).
package inappviews;

import inappmessaging.DisplayRequest;

public class SwipeableBinding extends DisplayRequest.Binding {
}
