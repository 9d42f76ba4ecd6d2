// Stand-in for Firebase In-App Messaging's Action model.
package model;

public class MessageAction {
    public String url;
}
