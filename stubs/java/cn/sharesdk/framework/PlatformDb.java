// Stand-in for the ShareSDK third-party sign-in service (it cannot be had here): an authorized account's data.
package cn.sharesdk.framework;

public class PlatformDb {
    private final String userId;
    private final String userName;
    private final String token;
    private final String userIcon;
    private final long expiresTime;

    PlatformDb(String userId, String userName, String token, String userIcon, long expiresTime) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.userIcon = userIcon;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
