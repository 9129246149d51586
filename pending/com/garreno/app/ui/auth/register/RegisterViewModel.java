package com.garreno.app.ui.auth.register;

import androidx.lifecycle.L_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.FilesRepository;
import com.garreno.app.repository.UserRepository;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;

/**
 * Registration validation plus upload and register streams; the chosen file path survives process
 * death through savedState.
 */
public final class RegisterViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final c0_2 savedState;

    // Validation keys paired with their string resource ids
    public final Pair<String, Integer> inputEmailEmpty = new Pair<>("INPUT_EMAIL_EMPTY", 2132017756);

    public final Pair<String, Integer> inputEmail = new Pair<>("INPUT_EMAIL", 2132017758);

    public final Pair<String, Integer> inputPassword = new Pair<>("INPUT_PASSWORD", 2132017762);

    public final Pair<String, Integer> inputName = new Pair<>("INPUT_NAME", 2132017767);

    public final Pair<String, Integer> uploading = new Pair<>("UPLOADING", 2132017765);

    public final Pair<String, Integer> inputCoupon = new Pair<>("INPUT_COUPON", 2132017757);

    public final Pair<String, Integer> inputCheckTerms = new Pair<>("INPUT_CHECK_TERMS", 2132018431);

    public final Pair<String, Integer> inputPhone = new Pair<>("INPUT_PHONE", 2132017759);

    public final N_2 _validationErrors = new N_2(new ArrayList<>());

    public final N_2 _uploadResponse = new N_2();
    public final L_2 uploadResponse;

    public final N_2 _registerResponse = new N_2();
    public final L_2 registerResponse;

    public RegisterViewModel(UserRepository userRepository, FilesRepository repo, c0_2 savedState) {
        this.userRepository = userRepository;
        this.savedState = savedState;

        // Restore a previously chosen file from the saved state
        Object o = savedState.b("state.file_path");
        String str;

        if (o instanceof String) {
            str = (String) o;
        } else {
            str = null;
        }

        // An empty or missing path restores null instead of a File for "". Going through the
        // setter writes the value back into saved state right away.
        setFilePath((str == null || str.length() == 0) ? null : new File(str));
        
        // Both streams are built after filePath is restored, so their transforms see the restored
        // file.
        this.registerResponse = X_2.k(_registerResponse, new RegisterViewModel$registerResponse$1(this));
        this.uploadResponse = X_2.k(_uploadResponse, new RegisterViewModel$responseUpload$1(repo));
    }

    public File filePath;

    /**
     * Keeps filePath and the saved "state.file_path" entry in step; null clears the entry by
     * storing null.
     */
    public final void setFilePath(File value) {
        filePath = value;
        c0_2 savedState = this.savedState;

        File file = filePath;

        String absolutePath = file != null ? file.getAbsolutePath() : null;

        savedState.c(absolutePath, "state.file_path");
    }
}
