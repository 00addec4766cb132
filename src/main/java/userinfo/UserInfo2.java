package userinfo;

/** The user a player plays for; BasePlayer holds no user info, so nothing is kept here. */
public class UserInfo2 {
}
