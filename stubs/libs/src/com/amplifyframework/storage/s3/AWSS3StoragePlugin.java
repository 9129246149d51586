/*
 * Stand-in for Amplify's aws-storage-s3 plugin (com.amplifyframework:aws-storage-s3), which no
 * registry here serves at a version that fits Amplify core 1.35.1. It holds only what the app
 * calls: the constructor, for MyApplication's Amplify.addPlugin, and the Plugin members Amplify
 * calls on it while configuring. It registers under the storage category and stores nothing:
 * the app's uploads go through its own REST API.
 */
package com.amplifyframework.storage.s3;

import android.content.Context;

import com.amplifyframework.core.category.CategoryType;
import com.amplifyframework.core.plugin.Plugin;

import org.json.JSONObject;

public final class AWSS3StoragePlugin implements Plugin<Void> {

    public AWSS3StoragePlugin() {
    }

    @Override
    public String getPluginKey() {
        return "awsS3StoragePlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public CategoryType getCategoryType() {
        return CategoryType.STORAGE;
    }
}
