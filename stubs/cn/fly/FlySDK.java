// Stand-in for MobTech FlyVerify (not served by any registry; a sign-in service): phone-number verification is not
// available here, so every request fails with a VerifyException; called members only.
package cn.fly;

public final class FlySDK {
    private static boolean policyGranted;

    private FlySDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
