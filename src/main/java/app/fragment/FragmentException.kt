/*
 * Base unchecked exception that keeps the Fragment which caused the failure.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
