/*
 * Reports a fragment placed in an unsuitable container, and keeps that container when one is
 * given.
 */
package app.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException : FragmentException {
    var container: ViewGroup? = null

    /**
     * kind 1 builds the non-FragmentContainerView message; any other kind builds the <fragment>
     * tag message.
     */
    constructor(
        fragment: Fragment,
        container: ViewGroup?,
        kind: Int
    ) : super(fragment, if (kind != 1) "Attempting to use <fragment> tag to add fragment $fragment to container $container" else "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
    ) {
        this.container = container
    }

    /**
     * Leaves container null.
     */
    constructor(
        fragment: Fragment,
        message: String
    ) : super(fragment, message)
}
