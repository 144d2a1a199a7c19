// Stand-in for MobTech FlyVerify (not served by any registry; a sign-in service): phone-number verification is not
// available here, so every request fails with a VerifyException; called members only.
package cn.fly.verify.pure.entity;

public class VerifyResult {
    private String opToken;
    private String operator;
    private String token;

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public String getToken() {
        return token;
    }
}
