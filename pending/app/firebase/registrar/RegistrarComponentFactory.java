/*
 * Implements a Firebase ComponentFactory whose create call is routed, by an integer fixed at
 * construction, to one static method on a registrar or publisher class. The component container is
 * passed straight through, and that method's return value becomes the created component.
 */
package app.firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory implements ComponentFactory {
    /**
     * Chosen once in the constructor; it picks the branch taken in create.
     */
    public final int variant;

    public RegistrarComponentFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Values 0 to 7 each reach their own case; any other value, negative or above 7, falls to
        // the default branch.
        switch (this.variant) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.g(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            case 3:
                return ExecutorsRegistrar.a(componentContainer);
            case 4:
                return ExecutorsRegistrar.d(componentContainer);
            case 5:
                return TransportRegistrar.a(componentContainer);
            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 7:
                return FirebaseMessagingRegistrar.a(componentContainer);
            default:
                return DefaultUserAgentPublisher.a(componentContainer);
        }
    }
}
