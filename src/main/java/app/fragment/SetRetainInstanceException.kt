/*
 * Reports retain-instance access on a fragment, either with a built-in set or get message or with
 * a message the caller writes.
 */
package app.fragment

import androidx.fragment.app.Fragment

class SetRetainInstanceException : FragmentStateException {

    /**
     * kind 1 builds the set message and other kinds the get message; the parent always receives 0.
     */
    constructor(
        fragment: Fragment,
        kind: Int
    ) : super(
        0,
        fragment,
        if (kind == 1) "Attempting to set retain instance for fragment $fragment" else "Attempting to get retain instance for fragment $fragment"
    )

    /**
     * Passes kind through unchanged, along with the caller's own message.
     */
    constructor(
        kind: Int,
        fragment: Fragment,
        msg: String
    ) : super(kind, fragment, msg)
}
