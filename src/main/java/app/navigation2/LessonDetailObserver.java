/*
 * Receives each observed value and casts it to Resource, without acting on it.
 */
package app.navigation2;

import androidx.lifecycle.Observer;

import com.garreno.app.api.Resource;

public final class LessonDetailObserver implements Observer {
    @Override
    public final void onChanged(Object example) {
        Resource it = (Resource) example;
    }
}
