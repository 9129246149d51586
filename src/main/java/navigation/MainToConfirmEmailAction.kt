/*
 * Navigation action from the main screen to the e-mail confirmation screen that carries a nullable
 * address under "email". Equality, hash and text depend only on that address.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

class MainToConfirmEmailAction(
    val email: String?
) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_emailConfirmationFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null email is still written, so the key is present with a null value.
            result.putString("email", this.email)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToConfirmEmailAction) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null email takes the fallback and hashes to 0; any other value gives 31*0 plus the
        // string's hash.
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToEmailConfirmationFragment(email=$email)"
    }
}
