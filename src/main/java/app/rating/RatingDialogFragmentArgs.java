/*
 * Carries the rating dialog's two navigation arguments, a lesson and a force-rating flag, and
 * rebuilds them from a Bundle. fromBundle reads each key only if present and otherwise uses a
 * default, so an empty bundle gives a null lesson and false. equals, hashCode and toString all
 * cover both fields.
 */
package app.rating;

import android.os.Bundle;
import android.os.Parcelable;

import com.garreno.persistence.model.Lesson;

import java.io.Serializable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;


public final class RatingDialogFragmentArgs implements NavArgs {
  public final Lesson lesson;

  public final boolean isForceRating;

  public RatingDialogFragmentArgs(Lesson lesson, boolean isForceRating) {
    this.lesson = lesson;
    this.isForceRating = isForceRating;
  }

  public static RatingDialogFragmentArgs fromBundle(Bundle bundle) {
    Lesson argLesson;
    // The class loader is set before any read so the bundle can unparcel the app's Lesson class.
    bundle.setClassLoader(RatingDialogFragmentArgs.class.getClassLoader()); if(bundle.containsKey("lesson")) {
      // Both tests look at the Lesson type, not the stored value, so which branch runs is fixed
      // for the class; the cast below still throws ClassCastException if the key holds some other
      // type.
      if(Parcelable.class.isAssignableFrom(Lesson.class) || Serializable.class.isAssignableFrom(Lesson.class)) {
        argLesson = (Lesson) bundle.get("lesson");
      }
      else {
        throw new UnsupportedOperationException(Lesson.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    else {
      argLesson = null;
    }
    boolean argIsForceRating = bundle.containsKey("isForceRating") ? bundle.getBoolean("isForceRating") : false;
    return new RatingDialogFragmentArgs(argLesson, argIsForceRating);
  }

  @Override
  public boolean equals(Object object) {
    if(this == object) {
      return true;
    }
    if(!(object instanceof RatingDialogFragmentArgs)) {
      return false;
    }
    RatingDialogFragmentArgs other = (RatingDialogFragmentArgs)object;
    if(!Intrinsics.areEqual(this.lesson, other.lesson)) {
      return false;
    }
    if(this.isForceRating != other.isForceRating) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = lesson == null ? 0 : lesson.hashCode();
    // 1231 and 1237 are Boolean.hashCode's values for true and false; a null lesson with true
    // hashes to 31*0 + 1231 = 1231.
    result = 31 * result + (isForceRating ? 1231 : 1237);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("RatingDialogFragmentArgs(");
    builder.append("lesson=");
    builder.append(lesson);
    builder.append(", ");
    builder.append("isForceRating=");
    builder.append(isForceRating);
    builder.append(")");
    return builder.toString();
  }
}
