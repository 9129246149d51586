package app.ui.productdetail;

import com.garreno.persistence.model.Module;

/**
 * Host of a ModuleAdapter (the product detail): receives the tapped module header, which opens or
 * closes its lessons.
 */
public interface ModuleCallback {
    void onModuleClick(Module module);
}
