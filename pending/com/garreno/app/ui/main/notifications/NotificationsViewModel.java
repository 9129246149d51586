package com.garreno.app.ui.main.notifications;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.UserRepository;

/**
 * Each request type pairs a trigger with a response derived from it, so the three requests can
 * fire separately.
 */
public final class NotificationsViewModel extends ViewModel {
    public final UserRepository notificationRepository;
    public final CommunityRepository readRepository;
    public final N_2 notificationsTrigger;
    public final L_2 responseNotifications;
    public final N_2 readAllTrigger;
    public final L_2 responseReadAll;
    public final N_2 postDetailTrigger;
    public final L_2 responsePostDetail;
    
    public NotificationsViewModel(UserRepository notificationRepository, CommunityRepository readRepository) {
        super();
        this.notificationRepository = notificationRepository;
        this.readRepository = readRepository;
        notificationsTrigger = new N_2();
        // A new value on the trigger starts a fresh notifications load; observers of the response
        // see only the latest.
        responseNotifications = X_2.k(notificationsTrigger, new NotificationsViewModel$responseNotifications$1(this));
        readAllTrigger = new N_2();
        responseReadAll = X_2.k(readAllTrigger, new NotificationsViewModel$responseReadAll$1(this));
        postDetailTrigger = new N_2();
        // Post detail uses the community repository, while the notification list uses the user
        // repository.
        responsePostDetail = X_2.k(postDetailTrigger, new NotificationsViewModel$responsePostDetail$1(this));
    }
}
