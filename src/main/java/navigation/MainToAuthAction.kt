/*
 * Navigation action from the main screen to the auth screen that carries one Int under "type".
 * Equality, hash and text all depend only on that value, so two actions with the same type are
 * equal.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garreno.app.R

class MainToAuthAction(
    val type: Int
) : NavDirections {
    override val actionId: Int = R.id.action_mainFragment_to_authFragment

    /**
     * A new Bundle is built on each read, so changing the returned bundle does not change the
     * action.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("type", this.type)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToAuthAction) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // type is a non-null Int, so the null fallback is never taken; for type 3 the hash is
        // 31*0+3 = 3.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMainFragmentToAuthFragment(type=$type)"
    }
}
