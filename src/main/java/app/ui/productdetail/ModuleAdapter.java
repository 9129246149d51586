/*
 * Shows Module headers as user_item rows through a ListAdapter, so the list and its diffing come
 * from the DiffUtil.ItemCallback passed in. onCreateViewHolder checks three required children and
 * builds a UserItemBinding. onBindViewHolder fills one module's name, tasks, completion star, and
 * accordion chevron and background.
 */
package app.ui.productdetail;

import app.ui.binding.UserItemBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.persistence.model.Module;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleAdapter extends ListAdapter {
    public ModuleCallback callback;

    public ModuleAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    /**
     * Requires a non-empty list: get(0) throws IndexOutOfBoundsException on an empty one, and a
     * null first entry gives null.
     */
    public final Integer firstModuleId() {
        Module module = (Module) getCurrentList().get(0);
        return module != null ? module.getId() : null;
    }

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final long getItemId(int position) {
        Module module = (Module) getCurrentList().get(position);
        int i = 0;
        if (module != null) {
            Integer id = module.getId();
            if (id != null) {
                i = id.intValue();
            }
        }

        // Module id 7 gives 1007; a null module or id gives 1000.
        return (long) (i + 1000);
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.user_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ModuleViewHolder) {
            ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;
            Module module = (Module) getCurrentList().get(position);
            if (module != null) {
                UserItemBinding binding = moduleHolder.binding;
                TextView textView = (TextView) binding.txtModuleName;
                textView.setText(module.getName());
                TextView textView2 = (TextView) binding.txtModuleTasks;
                textView2.setText(module.getTasks());
                // The star is set only when all_tasks_closed is TRUE. Otherwise null is passed,
                // which clears a star left on a recycled row.
                textView2.setCompoundDrawablesWithIntrinsicBounds(
                        Intrinsics.areEqual(module.getAll_tasks_closed(), Boolean.TRUE) ?
                                ContextCompat.getDrawable(moduleHolder.itemView.getContext(),
                                        R.drawable.ic_star_small) : null,
                        (Drawable) null, (Drawable) null, (Drawable) null);
                // Only an explicit FALSE gives the up chevron with module_first_item_bg. TRUE or
                // null gives the down chevron with module_last_item_bg.
                if (Intrinsics.areEqual(module.getAccordion_open(), Boolean.FALSE)) {
                    ((ImageView) binding.ivAccordion).setImageResource(R.drawable.ic_chevron_up_small);
                    binding.getRoot().setBackgroundResource(R.drawable.module_first_item_bg);
                } else {
                    ((ImageView) binding.ivAccordion).setImageResource(R.drawable.ic_chevron_down_small);
                    binding.getRoot().setBackgroundResource(R.drawable.module_last_item_bg);
                }

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId tracks the lookup in progress, so the exception below names the missing view.
        int missingId = 2131362596;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362596);
        if (textView != null) {
            missingId = 2131362597;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362597);
            if (textView2 != null) {
                missingId = 2131362753;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362753);
                if (imageView != null) {
                    // The root layout is passed twice: as the binding root and as a named field.
                    UserItemBinding binding = new UserItemBinding(layout, layout, textView, textView2, imageView);
                    return new ModuleViewHolder(this, binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
