/*
 * Binds fragment_product_detail, whose header is an include with its own binding. inflate only
 * inflates and optionally attaches, then hands the view to bind, which can also bind a view
 * inflated elsewhere. bind looks up four children in order, header first. It passes the header
 * view to ProductDetailHeaderBinding.bind before checking the rest, so anything that call raises
 * comes out before the remaining views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * Binding of fragment_product_detail: the product header (an include) over the modules list, with
 * a loading spinner and an error text.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ProductDetailHeaderBinding header;
    public final RecyclerView rvModules;
    public final ProgressBar progressLoading;
    public final TextView txtError;

    public FragmentProductDetailBinding(CoordinatorLayout rootView, ProductDetailHeaderBinding header, RecyclerView rvModules,
                                        ProgressBar progressLoading, TextView txtError) {
        this.rootView = rootView;
        this.header = header;
        this.rvModules = rvModules;
        this.progressLoading = progressLoading;
        this.txtError = txtError;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout parameters without the view being added,
        // leaving addView below as the only attach.
        View view = inflater.inflate(R.layout.fragment_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentProductDetailBinding bind(View view) {
        // missingId always holds the ID of the lookup just made, so the throw names the first one
        // that returned null; a layout lacking rv_modules, for instance, reaches the throw with
        // missingId set to R.id.rv_modules.
        int missingId = R.id.header;
        View header = ViewBindings.findChildViewById(view, missingId);
        if (header != null) {
            ProductDetailHeaderBinding headerBinding = ProductDetailHeaderBinding.bind(header);
            missingId = R.id.rv_modules;
            RecyclerView rvModules = ViewBindings.findChildViewById(view, missingId);
            if (rvModules != null) {
                missingId = R.id.progress_loading;
                ProgressBar progressLoading = ViewBindings.findChildViewById(view, missingId);
                if (progressLoading != null) {
                    missingId = R.id.txt_error;
                    TextView txtError = ViewBindings.findChildViewById(view, missingId);
                    if (txtError != null) {
                        // The root is cast to CoordinatorLayout, so bind requires the layout's top
                        // view to be one.
                        return new FragmentProductDetailBinding((CoordinatorLayout) view, headerBinding, rvModules,
                                progressLoading, txtError);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
