/*
 * Reacts to Resource updates for a community feed fragment. The type code picks one of four
 * handlers: a single Post (0), a full load with stories and posts (1), a further page of posts
 * (2), or a ResponseBody result for any other code. Each handler branches on the resource status
 * and changes the fragment's adapters, flags and listener callbacks. Handlers 1 and 2 both write
 * hasMorePages. Handler 1 also sets isFirstLoad, which stops the stories from opening again after
 * the first match.
 */
package com.garreno.app.ui.main.community;

import androidx.lifecycle.Observer;

import com.garreno.app.api.Resource$Status;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.community.model.SocialCommunityResponse;
import com.garreno.app.ui.stories.model.Stories;
import com.garreno.app.ui.stories.model.StoryItem;
import com.garreno.app.utils.views.CustomBottomNavigation;
import com.garreno.persistence.model.Post;

import java.util.ArrayList;
import java.util.Iterator;


import okhttp3.ResponseBody;

import app.community.actions.CommunityPostCallback;
import app.community.actions.PostAdapterTask;

import com.garreno.app.api.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityStateObserver implements Observer {
    /**
     * 0, 1 and 2 select their own handlers; any other value, negative included, takes the
     * ResponseBody handler.
     */
    public final int type;
    public final BaseCommunityFragment fragment;

    public CommunityStateObserver(BaseCommunityFragment baseCommunityFragment, int type) {
        this.type = type;
        this.fragment = baseCommunityFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseCommunityFragment fragment = this.fragment;
        // This is an unchecked cast, so the observed LiveData must carry Resource values or a
        // ClassCastException follows. A null status makes the status switch throw a
        // NullPointerException.
        Resource resource = (Resource) obj;
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Resource$Status status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        if ((Post) resource.data == null) {
                            break;
                        }
                        Post post = (Post) resource.data;
                        if (post == null) {
                            break;
                        }
                        // The adapter gets the post with the flags true and false. Listener state
                        // is reset only after a non-null post, so a SUCCESS without data changes
                        // nothing.
                        fragment.getPostAdapter().updatePost(post, true, false);
                        fragment.getBaseCommunityListeners().setEmptyVisible(false);
                        fragment.getBaseCommunityListeners().setRefreshing(false);
                        fragment.getBaseCommunityListeners().onRetry2();
                        break;
                    }
                    case LOADING:
                        // LOADING and ERROR call the same listeners with opposite values. LOADING
                        // passes true to setEmptyVisible and false to setRefreshing. ERROR first
                        // calls onRefresh, then passes false and true. All three statuses end with
                        // onRetry2.
                        fragment.getBaseCommunityListeners().setEmptyVisible(true);
                        fragment.getBaseCommunityListeners().setRefreshing(false);
                        fragment.getBaseCommunityListeners().onRetry2();
                        break;
                    case ERROR:
                        fragment.getBaseCommunityListeners().onRefresh();
                        fragment.getBaseCommunityListeners().setEmptyVisible(false);
                        fragment.getBaseCommunityListeners().setRefreshing(true);
                        fragment.getBaseCommunityListeners().onRetry2();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Resource$Status status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        SocialCommunityResponse socialCommunityResponse = (SocialCommunityResponse) resource.data;
                        if (socialCommunityResponse == null) {
                            break;
                        }
                        // Tasks 3 and 4 are posted before stories and posts are touched, and a
                        // SUCCESS without data posts neither.
                        fragment.getBaseCommunityListeners().onTaskPosted(new PostAdapterTask(fragment, 3));
                        fragment.getBaseCommunityListeners().onTaskPosted(new PostAdapterTask(fragment, 4));
                        ArrayList stories = socialCommunityResponse.getStories();
                        ArrayList storiesList;
                        if (stories != null) {
                            // Copying the stories keeps later changes to the response's own list
                            // out of what the adapter and openStories receive.
                            storiesList = new ArrayList(stories);
                        } else {
                            storiesList = null;
                        }
                        if (storiesList != null) {
                            // Stories reach the adapter only when storiesAdapter exists; the story
                            // lookup below runs either way.
                            if (fragment.storiesAdapter != null) {
                                if (storiesList.isEmpty()) {
                                    fragment.storiesAdapter.submitStories(new ArrayList<>());
                                    // An empty list clears the adapter and also removes the
                                    // stories row from the wrapper.
                                    fragment.getStoriesAdapterWrapper().removeAdapter(fragment.getStoriesRow());
                                } else {
                                    // The contains check keeps the row from being added a second
                                    // time when the feed loads again.
                                    if (!fragment.getStoriesAdapterWrapper().getAdapters().contains(fragment.getStoriesRow())) fragment.getStoriesAdapterWrapper().addAdapter(fragment.getStoriesRow());
                                    fragment.storiesAdapter.submitStories(new ArrayList<>(storiesList));
                                }
                            }
                            Integer destinationId = fragment.destinationId;
                            // Four conditions must hold: a non-null, positive destinationId, at
                            // least one group, and isFirstLoad still false. Setting the flag right
                            // away stops a later load from opening the stories again.
                            if (destinationId != null && destinationId.intValue() > 0 && !storiesList.isEmpty() && !fragment.isFirstLoad) {
                                fragment.isFirstLoad = true;
                                // Open the stories at the first group that contains the requested story
                                Iterator iterator = storiesList.iterator();
                                // index counts the groups scanned. Example: group A holds story
                                // ids 1 and 2, group B holds id 7, and destinationId is 7. A
                                // misses, so index becomes 1. B matches, so openStories gets 1.
                                int index = 0;
                                while (true) {
                                    if (iterator.hasNext()) {
                                        Iterator<StoryItem> items = ((Stories) iterator.next()).getStories().iterator();
                                        boolean found = false;
                                        while (items.hasNext()) {
                                            if (Intrinsics.areEqual(items.next().getId(), destinationId)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            index++;
                                            continue;
                                        }
                                    } else {
                                        // When no group contains the id, index becomes -1 and the
                                        // clamp below starts at the first group.
                                        index = -1;
                                    }
                                    // openStories receives every group, not only the matched one,
                                    // along with the start index.
                                    fragment.openStories(index < 0 ? 0 : index, (Stories[]) storiesList.toArray(new Stories[0]));
                                    break;
                                }
                            }
                        }
                        // Posts are added even when the response has no stories, and isRefreshing
                        // becomes true only after they are added.
                        fragment.addPosts(socialCommunityResponse.getPosts());
                        fragment.isRefreshing = true;
                        break;
                    }
                    case LOADING:
                        // While the load runs, hasMorePages is set false, as handler 2 also does
                        // while loading.
                        fragment.hasMorePages = false;
                        fragment.getBaseCommunityListeners().setRefreshing(false);
                        fragment.getBaseCommunityListeners().onRetry2();
                        break;
                    case ERROR:
                        fragment.getBaseCommunityListeners().onRefresh();
                        fragment.getBaseCommunityListeners().setEmptyVisible(false);
                        fragment.getBaseCommunityListeners().setRefreshing(true);
                        fragment.getBaseCommunityListeners().onRetry2();
                        break;
                    default:
                        break;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Resource$Status status = resource.status;
                switch (status) {
                    case SUCCESS: {
                        SocialCommunityResponse socialCommunityResponse = (SocialCommunityResponse) resource.data;
                        if (socialCommunityResponse == null) {
                            break;
                        }
                        // Tasks 0, 1 and 2 go with SUCCESS, LOADING and ERROR. Only a SUCCESS with
                        // data also adds posts.
                        fragment.getBaseCommunityListeners().onTaskPosted(new PostAdapterTask(fragment, 0));
                        fragment.addPosts(socialCommunityResponse.getPosts());
                        break;
                    }
                    case LOADING:
                        fragment.getBaseCommunityListeners().onTaskPosted(new PostAdapterTask(fragment, 1));
                        fragment.hasMorePages = false;
                        break;
                    case ERROR:
                        fragment.getBaseCommunityListeners().onTaskPosted(new PostAdapterTask(fragment, 2));
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Resource$Status status = resource.status;
                switch (status) {
                    case SUCCESS:
                        if ((ResponseBody) resource.data == null) {
                            break;
                        }
                        // Any non-null body counts as success and clears the posts with false; the
                        // body's contents are never read.
                        fragment.clearPosts(false);
                        break;
                    case LOADING:
                        fragment.getBaseCommunityListeners().setEmptyVisible(true);
                        break;
                    case ERROR: {
                        fragment.getBaseCommunityListeners().setEmptyVisible(false);
                        CommunityPostCallback baseCommunityListeners = fragment.getBaseCommunityListeners();
                        // The message comes from a string resource and is shown with the black
                        // colour and a callback that does nothing.
                        String string = fragment.getString(2132017584);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        MainFragment parentMainFragment = fragment.getParentMainFragment();
                        // Without a parent MainFragment, the anchor passed to onItemAction is
                        // null.
                        CustomBottomNavigation navigation = parentMainFragment != null ? parentMainFragment.getMainBinding().bottomNavigationView : null;
                        baseCommunityListeners.onItemAction(string, com.garreno.app.R.color.black, snackbar -> kotlin.Unit.INSTANCE, navigation);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
        }
    }
}
