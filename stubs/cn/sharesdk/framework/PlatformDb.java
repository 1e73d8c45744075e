// Stand-in for the share service's store of a platform's signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId = "";
    String userName = "";
    String token = "";

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
