// Stand-in for Play Billing's ConsumeParams under the name HomeFragment builds.
package dg;

public class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams(int kind) {
    }
}
