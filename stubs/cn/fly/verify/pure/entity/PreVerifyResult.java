// Stand-in for MobTech FlyVerify (not served by any registry; a sign-in service): phone-number verification is not
// available here, so every request fails with a VerifyException; called members only.
package cn.fly.verify.pure.entity;

public class PreVerifyResult {
    private String securityPhone;
    private String operator;
    private UiElement uiElement;

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    /** The operator's texts that the verification page shows. */
    public static class UiElement {
        private String slogan;
        private String privacyName;
        private String privacyUrl;

        public String getSlogan() {
            return slogan;
        }

        public String getPrivacyName() {
            return privacyName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }
    }
}
