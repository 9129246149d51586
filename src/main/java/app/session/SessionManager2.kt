package app.session

import androidx.lifecycle.MutableLiveData
import app.core.PreferenceStore
import com.garreno.app.api.AuthResource
import com.garreno.app.api.`AuthResource$AuthStatus`
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.Features
import com.garreno.persistence.model.User

/**
 * The logged user, its API token and the app configs, kept in the PreferenceStore so they
 * survive a restart. authState tells observers when the user logs in or out.
 */
class SessionManager2(private val preferences: PreferenceStore) {

    val authState = MutableLiveData<AuthResource<User>>(
        getLoggedUser()?.let { AuthResource(`AuthResource$AuthStatus`.AUTHENTICATED, it) }
            ?: AuthResource(`AuthResource$AuthStatus`.NOT_AUTHENTICATED, null)
    )

    val user: User? get() = getLoggedUser()

    /** The configs last fetched, for observers (MainActivity publishes them). */
    @get:JvmName("getConfigsLiveData") val configs = MutableLiveData<Configs?>()

    /** Title of the TV session content is being broadcast to (cast by key); null when there is none. */
    val sessionTitle = MutableLiveData<String?>()

    /** A TV broadcast session is running while it has a title. */
    val isConnected: Boolean get() = !sessionTitle.value.isNullOrEmpty()

    /** Key of the TV paired by code (cast by key); null when no TV is paired. */
    val castDeviceName = MutableLiveData<String?>(preferences.get(String::class.java, KEY_CAST_CODE) as String?)

    /** Keeps the key of the TV paired by code, for the next plays on TV. */
    fun saveCode(code: String?) {
        preferences.put(code, KEY_CAST_CODE)
        castDeviceName.value = code
    }

    fun isCastDeviceAvailable(): Boolean = !castDeviceName.value.isNullOrEmpty()

    /** Who asks a paired TV to play: the logged user's id. */
    fun deviceId(): String? = getUserId()?.toString()

    /** Unread notifications of the logged user, as the last user fetch reported them. */
    fun getCount(): Int? = getLoggedUser()?.notifications_count

    /** How many lessons may be downloaded (configs), 8 when the configs do not say. */
    fun limit(): Int = getConfigs()?.features?.downloads_limit ?: Features.DOWNLOAD_LIMIT

    /** Days a download stays valid (configs), 15 when the configs do not say. */
    fun downloadValidity(): Int = getConfigs()?.features?.downloads_expiration_days ?: Features.DOWNLOAD_EXPIRATION_DAYS

    fun currentUser(): User? = getLoggedUser()

    fun getLoggedUser(): User? = preferences.get(User::class.java, KEY_USER) as User?

    /** Stores the user; a user without a token keeps the token stored before (a profile edit). */
    fun saveUser(user: User?) {
        if (user == null) return
        if (user.api_token.isNullOrEmpty()) user.api_token = getToken()
        preferences.put(user, KEY_USER)
        authState.postValue(AuthResource(`AuthResource$AuthStatus`.AUTHENTICATED, user))
    }

    fun getToken(): String? = getLoggedUser()?.api_token?.takeIf { it.isNotEmpty() }

    fun isLoggedIn(): Boolean = getToken() != null

    fun getUserId(): Int? = getLoggedUser()?.id

    fun isAdmin(): Boolean = getLoggedUser()?.is_admin == true

    fun getConfigs(): Configs? = preferences.get(Configs::class.java, KEY_CONFIGS) as Configs?

    fun saveConfigs(configs: Configs?) {
        if (configs != null) preferences.put(configs, KEY_CONFIGS)
    }

    fun isPreventScreenRecordingDisabled(): Boolean = getConfigs()?.prevent_screen_recording != true

    fun isScreenRecordingAllowed(): Boolean = isPreventScreenRecordingDisabled()

    /** Forgets the user and its token; the configs stay. */
    fun logout() {
        preferences.remove(KEY_USER)
        preferences.remove(KEY_PASSWORD)
        authState.postValue(AuthResource(`AuthResource$AuthStatus`.NOT_AUTHENTICATED, null))
    }

    fun endCurrentSession(clear: Boolean) {
        if (clear) logout()
    }

    companion object {
        const val KEY_USER = "user"
        const val KEY_CONFIGS = "configs"
        const val KEY_PASSWORD = "password"
        const val KEY_CAST_CODE = "cast_code"
    }
}
