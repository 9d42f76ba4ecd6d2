/*
 * Reports target access on a fragment: kind 1 picks the target-fragment message, and any other
 * kind picks the request-code message.
 */
package app.fragment

import androidx.fragment.app.Fragment

class GetTargetFragmentException(
    fragment: Fragment,
    kind: Int
) : FragmentStateException(1, fragment, if (kind == 1) "Attempting to get target fragment from fragment $fragment" else "Attempting to get target request code from fragment $fragment")
