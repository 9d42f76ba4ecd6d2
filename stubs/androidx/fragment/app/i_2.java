// Stand-in for androidx.fragment's DefaultSpecialEffectsController.AnimationInfo (completeSpecialEffect as a()).
package androidx.fragment.app;

public class i_2 {
    public void a() {
    }
}
