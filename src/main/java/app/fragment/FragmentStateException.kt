/*
 * Abstract base for fragment state misuse; the kind argument is accepted but not kept.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    kind: Int,
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
