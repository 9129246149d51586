/*
 * Holds three independent request/response pairs for the notifications screen: the notification
 * list, a read-all request, and a post detail looked up by an Integer. Each MutableLiveData
 * trigger feeds Transformations.switchMap with its own mapper, and the screen observes the
 * matching response through a getter. No pair depends on another, so they can be triggered in any
 * order. A new value on a trigger replaces that pair's earlier source, so only the latest
 * request's result reaches observers. The two repositories are held here for the mappers, which
 * receive this view model.
 */
package com.garreno.app.ui.main.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Notification;
import com.garreno.persistence.model.Post;

import java.util.ArrayList;

public final class NotificationsViewModel extends ViewModel {
    public final UserRepository notificationRepository;
    public final CommunityRepository readRepository;
    public final MutableLiveData<Boolean> notificationsTrigger;
    public final LiveData<Resource<ArrayList<Notification>>> responseNotifications;
    public final MutableLiveData<Boolean> readAllTrigger;
    public final LiveData<Resource<Notification>> responseReadAll;
    public final MutableLiveData<Integer> postDetailTrigger;
    public final LiveData<Resource<Post>> responsePostDetail;
    
    public NotificationsViewModel(UserRepository notificationRepository, CommunityRepository readRepository) {
        super();
        this.notificationRepository = notificationRepository;
        this.readRepository = readRepository;
        notificationsTrigger = new MutableLiveData<>();
        // The Boolean value only starts a request, and the mappers get the repositories through
        // this.
        responseNotifications = Transformations.switchMap(notificationsTrigger, (kotlin.jvm.functions.Function1) new ResponseNotificationsMapper(this));
        readAllTrigger = new MutableLiveData<>();
        responseReadAll = Transformations.switchMap(readAllTrigger, (kotlin.jvm.functions.Function1) new ResponseReadAllMapper(this));
        postDetailTrigger = new MutableLiveData<>();
        // The Integer set on postDetailTrigger is the key for that request; setting the same key
        // again still triggers a new switchMap source.
        responsePostDetail = Transformations.switchMap(postDetailTrigger, (kotlin.jvm.functions.Function1) new ResponsePostDetailMapper(this));
    }

    /** The notification list, as the screen observes it. */
    public final LiveData<Resource<ArrayList<Notification>>> getNotificationsResponse() {
        return responseNotifications;
    }

    /**
     * Emits the result of the latest read-all request, once readAllTrigger has a value and this
     * LiveData has an observer.
     */
    public final LiveData<Resource<Notification>> getReadAllResponse() {
        return responseReadAll;
    }

    public final LiveData<Resource<Post>> getPostDetailResponse() {
        return responsePostDetail;
    }
}
