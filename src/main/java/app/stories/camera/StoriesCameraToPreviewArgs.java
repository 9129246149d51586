/*
 * Packs a media URI string, a selected tag and a front-camera-recording flag into a Bundle for the
 * camera-to-preview navigation action, whose id is set in the constructor. equals and hashCode
 * compare the three arguments but not the action id, which has the same value in every instance.
 */
package app.stories.camera;

import android.os.Bundle;

import com.garreno.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action from the stories camera to the stories preview,
 * with its arguments.
 */
public final class StoriesCameraToPreviewArgs implements NavDirections {
  public final String uriString;

  public final int selectedTag;

  public final boolean isFrontCameraRecording;

  public final int actionId;

  public StoriesCameraToPreviewArgs(String uriString, int selectedTag,
      boolean isFrontCameraRecording) {
    this.uriString = uriString;
    this.selectedTag = selectedTag;
    this.isFrontCameraRecording = isFrontCameraRecording;
    this.actionId = R.id.action_StoriesCameraFragment_to_StoriesPreviewFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // Keys are matched by string, so each must equal the argument name the destination declares;
    // the mix of snake and camel case is part of that match.
    bundle.putString("uri_string", this.uriString);
    bundle.putInt("selectedTag", this.selectedTag);
    bundle.putBoolean("is_front_camera_recording", this.isFrontCameraRecording);
    return bundle;
  }

  @Override
  public int getActionId() {
    return this.actionId;
  }
  @Override
  public boolean equals(Object object) {
    if(this == object) {
      return true;
    }
    if(!(object instanceof StoriesCameraToPreviewArgs)) {
      return false;
    }
    StoriesCameraToPreviewArgs other = (StoriesCameraToPreviewArgs)object;
    if(!Intrinsics.areEqual(this.uriString, other.uriString)) {
      return false;
    }
    if(this.selectedTag != other.selectedTag) {
      return false;
    }
    if(this.isFrontCameraRecording != other.isFrontCameraRecording) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // hashCode requires a non-null uriString; a null one throws NullPointerException here.
    int result = uriString.hashCode();
    result = 31 * result + selectedTag;
    // For a URI hash h, tag 2 and false, the result is 31 * (31 * h + 2) + 1237, with int overflow
    // wrapping around.
    result = 31 * result + (isFrontCameraRecording ? 1231 : 1237);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The printed name is the navigation action's name, not this class's name.
    builder.append("ActionStoriesCameraFragmentToStoriesPreviewFragment(");
    builder.append("uriString=");
    builder.append(uriString);
    builder.append(", ");
    builder.append("selectedTag=");
    builder.append(selectedTag);
    builder.append(", ");
    builder.append("isFrontCameraRecording=");
    builder.append(isFrontCameraRecording);
    builder.append(")");
    return builder.toString();
  }
}
