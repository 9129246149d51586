/*
 * Base activity that prepares shared services in onCreate. It gets a Cast context, which is null
 * when Cast is unavailable, styles a shared Custom Tabs builder, points castSessionHelper at
 * itself, and sets up Firebase Remote Config, fetching it with a RemoteConfigListener. Lifecycle
 * pairs keep registrations balanced: onResume adds and onPause removes the Cast session listener,
 * onStart binds the Custom Tabs service and onStop unbinds it, and onCreate sets the helper
 * callback that onDestroy clears. Session and storage come lazily from Koin.
 */
package com.garreno.app.base;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import cast.CastSessionListener;

import com.garreno.app.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigKt;

import app.session.SessionManager2;
import com.garreno.persistence.model.AppDisabledInfo;

import customtabs.CastServiceConnection;
import customtabs.CastSessionHelper;
import customtabs.StoreProvider;

import org.koin.core.context.GlobalContext;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.RemoteConfigListener;

import app.core.PreferenceStore;

import androidx.browser.customtabs.CustomTabsIntent;

import org.koin.core.Koin;

public abstract class BaseActivity extends AppCompatActivity implements org.koin.core.component.KoinComponent, StoreProvider {
    /**
     * May be null after onCreate, and every use in this class checks for that first.
     */
    public CastContext castContext;



    /**
     * Set up once in onCreate, so intents built from it before onCreate lack the colors and
     * animations.
     */
    public final CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
    public final MutableLiveData<AppDisabledInfo> disabledInfo = new MutableLiveData<>();
    /**
     * Null until onCreate assigns it.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Both lazies use SYNCHRONIZED mode, so the first getSession or getStorage call from any
     * thread resolves the dependency once and later calls reuse it.
     */
    public final Lazy lazySession = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BaseActivityInjectSessionManager(this));
    public final Lazy lazyStorage = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BaseActivityInjectPreferenceStore(this));
    public final CastSessionHelper castSessionHelper = new CastSessionHelper();
    public final CastSessionListener sessionListener = new CastSessionListener();

    /**
     * Returns the global Koin instance, which the lazies use to resolve their values. Koin's
     * GlobalContext.get() throws IllegalStateException when Koin has not been started.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Stops at the first permission that is not granted. An empty array returns true.
     */
    public final boolean hasPermissions(String[] requiredPermissions) {
        for (String requiredPermission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, requiredPermission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cast holds only if Koin binds a SessionManager2 for the lookup made by
     * BaseActivityInjectSessionManager.
     */
    public final SessionManager2 getSession() {
        return (SessionManager2)this.lazySession.getValue();
    }
    public final PreferenceStore getStorage() {
        return (PreferenceStore) this.lazyStorage.getValue();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            castContext = CastContext.getSharedInstance(this);
        } catch (RuntimeException noCastFramework) {
            // Without a usable Cast framework (no Google Play services or no options provider)
            // getSharedInstance throws; castContext stays null and casting is off.
            castContext = null;
        }
        // ORing with 0xFF000000 makes the color fully opaque. For example, 0x80FFFFFF becomes
        // 0xFFFFFFFF. Both bar colors read the same resource.
        int colorNavigationBar = ContextCompat.getColor(this,
                R.color.theme01_principalWhite_5_0) | 0xFF000000;
        int colorMainBar = ContextCompat.getColor(this,
                R.color.theme01_principalWhite_5_0) | 0xFF000000;
        int colorTextBlack = ContextCompat.getColor(this,
                R.color.de_txt_black);
        // The divider and text colors read the same resource and keep the resource's own alpha,
        // unlike the bar colors above.
        int dividerColor = ContextCompat.getColor(this,
                R.color.de_txt_black);



        CustomTabsIntent.Builder customTabsIntent = customTabsBuilder;

        int toolbarColor = colorMainBar;
        // The secondary toolbar takes the divider color, not a separate one.
        int secondaryToolbarColor = dividerColor;

        // The start transition pairs nav_default_enter_anim with slide_out_left, and the exit
        // transition pairs slide_in_right with nav_default_exit_anim.
        int exitAnimationResId = R.anim.slide_out_left;
        int secondaryExitAnimationResId = R.anim.slide_in_right;
        int startEnterAnimationResId = R.anim.nav_default_enter_anim;
        int endExitAnimationResId = R.anim.nav_default_exit_anim;
        boolean uiTitleVisible = true;
        boolean uiUrlBarHidingEnabled = true;
        int uiNavBarColor = colorNavigationBar;
        int uiNavBarDividerColor = colorTextBlack;


        Bundle colorSchemeParams;
        colorSchemeParams = new Bundle();
        colorSchemeParams.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        colorSchemeParams.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        colorSchemeParams.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR",uiNavBarColor);
        colorSchemeParams.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR",uiNavBarDividerColor);
        // These four colors are the ones applied to the builder, through
        // CustomTabColorSchemeParams.
        customTabsIntent.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).setSecondaryToolbarColor(secondaryToolbarColor).setNavigationBarColor(uiNavBarColor).setNavigationBarDividerColor(uiNavBarDividerColor).build());
        customTabsIntent.setInstantAppsEnabled(true);
        customTabsIntent.setShowTitle(uiTitleVisible);
        customTabsIntent.setUrlBarHidingEnabled(uiUrlBarHidingEnabled);
        Bundle startAnimationBundle;
        startAnimationBundle = ActivityOptions.makeCustomAnimation(this, startEnterAnimationResId, exitAnimationResId).toBundle();
        customTabsIntent.setStartAnimations(this, startEnterAnimationResId, exitAnimationResId);

        Bundle endAnimationBundle;
        endAnimationBundle = ActivityOptions.makeCustomAnimation(this, secondaryExitAnimationResId, endExitAnimationResId).toBundle();
        customTabsIntent.setExitAnimations(this, secondaryExitAnimationResId, endExitAnimationResId);

        // Cleared in onDestroy, so the helper never keeps pointing at a destroyed activity.
        castSessionHelper.callback = this;

        remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);

        FirebaseRemoteConfigSettings configSettings = RemoteConfigKt.remoteConfigSettings(BaseActivityRemoteConfigSettings.INSTANCE);
        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        // remoteConfig was just assigned, so these checks throw only if getRemoteConfig returned
        // null.
        if (firebaseRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // Settings and defaults are requested before fetchAndActivate. The defaults in
        // remote_config_default supply values until a fetch activates.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        FirebaseRemoteConfig firebaseRemoteConfig2 = remoteConfig;
        if (firebaseRemoteConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        firebaseRemoteConfig2.setDefaultsAsync(R.xml.remote_config_default);

        FirebaseRemoteConfig firebaseRemoteConfig3 = remoteConfig;
        if (firebaseRemoteConfig3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // RemoteConfigListener is given this activity and runs when fetchAndActivate completes,
        // whether it succeeds or fails.
        firebaseRemoteConfig3.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        castSessionHelper.callback = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With no Cast context nothing was registered in onResume, so there is nothing to remove.
        if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
            if (sessionManager != null) {
                sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding here and removing in onPause keeps the listener registered only while the
        // activity is resumed.
        if (castContext != null) {
            SessionManager sessionManager = castContext.getSessionManager();
            if (sessionManager != null) {
                sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        CastSessionHelper helper = castSessionHelper;
        // Binds only when the helper has no client yet. getPackageName returns null when no Custom
        // Tabs provider is installed, and then nothing is bound.
        if (helper.client == null) {
            String packageName = CustomTabsClient.getPackageName(this, null);
            if (packageName != null) {
                // The connection is kept on the helper so onStop can unbind that exact object.
                helper.connection = new CastServiceConnection(helper);
                CustomTabsClient.bindCustomTabsService(this, packageName, helper.connection);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CastSessionHelper helper = castSessionHelper;
        CastServiceConnection connection = helper.connection;
        // Unbinds only when onStart made a connection. Clearing client, session and connection
        // lets the next onStart bind again.
        if (connection != null) {
            unbindService(connection);
            helper.client = null;
            helper.session = null;
            helper.connection = null;
        }
    }



}
