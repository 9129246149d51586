/*
 * Holds the main screen's repositories and four request/result pairs. Each MutableLiveData trigger
 * feeds Transformations.switchMap. Every value set on viewedPosts, unreadCount, toggleState or
 * deleteFBPixel makes its paired LiveData (authState, lessonState, configs or syncResult) follow
 * the source returned by a mapping object built around this view model.
 */
package com.garreno.app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.session.SessionManager2;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.repository.UserRepository;
import com.garreno.app.api.Resource;
import com.garreno.persistence.model.Configs;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.PostsViewRequest;
import com.garreno.persistence.model.User;

public final class MainViewModel extends ViewModel {
    public final CommunityRepository lessonRepository;
    public final UserRepository userRepository;
    public final ProductsRepository pixelRepository;
    public final SessionManager2 eventTracker;

    public boolean appUpdateChecked;
    public boolean updateListenerRegistered;
    public Lesson pendingLesson;

    public final MutableLiveData<PostsViewRequest> viewedPosts = new MutableLiveData<>();
    /**
     * These initializers run before the constructor body, so the mapping objects receive this
     * while the repositories are still null. The triggers start without a value, which keeps
     * mapping from running until one is set.
     */
    public final LiveData<Resource<Object>> authState = Transformations.switchMap(viewedPosts, (Function1) new ResponseView(this));

    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();
    public final LiveData<Resource<User>> lessonState = Transformations.switchMap(unreadCount, (Function1) new UserResponse(this));

    public final MutableLiveData<Boolean> toggleState = new MutableLiveData<>();
    public final LiveData<Resource<Configs>> configs = Transformations.switchMap(toggleState, (Function1) new ResponseConfigs(this));

    public final MutableLiveData<Boolean> deleteFBPixel = new MutableLiveData<>();
    public final LiveData<Resource<Object>> syncResult = Transformations.switchMap(deleteFBPixel, (Function1) new DeleteFbPixelResponse(this));

    public MainViewModel(CommunityRepository lessonRepository, UserRepository userRepository, ProductsRepository pixelRepository, SessionManager2 eventTracker) {
        this.lessonRepository = lessonRepository;
        this.userRepository = userRepository;
        this.pixelRepository = pixelRepository;
        this.eventTracker = eventTracker;
    }
}
