// Stand-in for androidx.fragment's SpecialEffectsController.Operation.
package androidx.fragment.app;

public class p1_2 {
}
