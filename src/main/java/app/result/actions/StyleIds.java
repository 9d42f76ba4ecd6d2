/*
 * Holds two attribute resource ids as a styleable array.
 */
package app.result.actions;

public abstract class StyleIds {
    // Attribute resource ids
    public static final int[] styleableIds = new int[]{2130969454, 2130969459};
}
