package com.garreno.app.ui;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.CommunityRepository;
import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.repository.UserRepository;
import com.garreno.persistence.model.Lesson;

/**
 * Exposes repositories, selection flags and four response streams; each public stream is derived
 * from its private source with X_2.k, so the UI observes the derived side only.
 */
public final class MainViewModel extends ViewModel {
    public final CommunityRepository lessonRepository;
    public final UserRepository userRepository;
    public final ProductsRepository pixelRepository;
    public final O5.a eventTracker;

    public boolean isRefreshing;
    public boolean isDeleting;
    public Lesson selectedLesson;

    public final N_2 _responseView = new N_2();
    /**
     * The transform is re-run whenever _responseView gets a new value; holding this lets the
     * mapper reach the repositories.
     */
    public final L_2 responseView = X_2.k(_responseView, new MainViewModel$responseView$1(this));

    public final N_2 _userResponse = new N_2();
    /**
     * Same pattern as responseView, driven by _userResponse.
     */
    public final L_2 userResponse = X_2.k(_userResponse, new MainViewModel$userResponse$1(this));

    public final N_2 _responseConfigs = new N_2();
    public final L_2 responseConfigs = X_2.k(_responseConfigs, new MainViewModel$responseConfigs$1(this));

    public final N_2 _deleteFBPixelResponse = new N_2();
    /**
     * Same pattern, driven by _deleteFBPixelResponse.
     */
    public final L_2 deleteFBPixelResponse = X_2.k(_deleteFBPixelResponse, new MainViewModel$deleteFBPixelResponse$1(this));

    public MainViewModel(CommunityRepository lessonRepository, UserRepository userRepository, ProductsRepository pixelRepository, O5.a eventTracker) {
        this.lessonRepository = lessonRepository;
        this.userRepository = userRepository;
        this.pixelRepository = pixelRepository;
        this.eventTracker = eventTracker;
    }
}
