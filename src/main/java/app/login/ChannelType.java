/*
 * Login channels; each ordinal offsets dialog row and icon ids.
 */
package app.login;

public enum ChannelType {
    NONE ,
    GOOGLE,
    GOOGLEPLAY,
    FACEBOOK,
    NAVER,
    TWITTER,
    LINE,
    GUEST,
    EMAIL,
    THIRDPARTYSDK,
    APPLE,
    KAKAO;
}
