/*
 * Inflates item_certificate and binds its ten views in one step. The private constructor fetches
 * each view through find in field order, so construction either fills every field or throws.
 * inflate is the only entry point; it inflates against parent without attaching, so the row comes
 * back unattached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of item_certificate, the certificate row CertificateAdapter inflates (the first commit
 * uses it but holds neither the binding nor the layout).
 */
public final class CertificateItemBinding implements LayoutBinding {
    @NonNull public final View root;
    @NonNull public final MaterialCardView card;
    @NonNull public final View overlay;
    @NonNull public final TextView subtitle;
    @NonNull public final View imageCard;
    @NonNull public final ImageView lessonImg;
    @NonNull public final ImageView typeIcon;
    @NonNull public final TextView lessonSubtitle;
    @NonNull public final ImageButton removeBtn;
    @NonNull public final ProgressBar loading;

    /**
     * The first missing view in the order below stops construction, and the exception names that
     * view's ID; a view of the wrong type fails its cast instead.
     */
    private CertificateItemBinding(@NonNull View root) {
        this.root = root;
        this.card = (MaterialCardView) find(R.id.card, root);
        this.overlay = find(R.id.overlay, root);
        this.subtitle = (TextView) find(R.id.subtitle, root);
        this.imageCard = find(R.id.image_card, root);
        this.lessonImg = (ImageView) find(R.id.lesson_img, root);
        this.typeIcon = (ImageView) find(R.id.type_icon, root);
        this.lessonSubtitle = (TextView) find(R.id.lesson_subtitle, root);
        this.removeBtn = (ImageButton) find(R.id.remove_btn, root);
        this.loading = (ProgressBar) find(R.id.loading, root);
    }

    /**
     * Turns a null lookup into a NullPointerException that carries the resource name of the ID, so
     * every field can be taken as non-null once the constructor returns.
     */
    private static View find(int id, View root) {
        View view = ViewLookup.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return new CertificateItemBinding(inflater.inflate(R.layout.item_certificate, parent, false));
    }
}
