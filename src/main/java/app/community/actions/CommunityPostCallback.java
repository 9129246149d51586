/*
 * Contract a community post list uses to report refresh and empty state, item actions, posted
 * tasks, retries, refreshes and tag page changes to its host.
 */
package app.community.actions;

import android.view.View;

import kotlin.jvm.functions.Function1;

public interface CommunityPostCallback {
    void setRefreshing(boolean z);
    void setEmptyVisible(boolean z);
    void onItemAction(String str, int i, kotlin.jvm.functions.Function1<com.google.android.material.snackbar.Snackbar, kotlin.Unit> item, View view);
    void onTaskPosted(PostAdapterTask task);
    void onRetry2();
    void onRefresh();
    void onPageSelected(int tagId);
}
