package com.garreno.app.utils.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.CardItemBinding
import com.garreno.app.R
import com.garreno.persistence.model.User
import com.google.android.material.textfield.TextInputEditText
import app.util.media.addAfterTextChangedListener
import app.util.media.loadImage
import app.views.CommentFocusListener
import app.styleable.Styleables

class CommentInput @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {

    val binding: CardItemBinding

    companion object {
        const val INITIAL_STATE = 0
    }

    var loading = false

    /**
     * Clear text input
     */
    fun clearText() {
        binding.editText.setText("")
    }

    /**
     * Blocks typing and lets taps reach the clickable overlay
     */
    fun enableEditing() {
        // Setting the flag makes the text watcher clear any typed text and keep the send button
        // disabled.
        loading = true
        binding.apply {
            clickableView.isVisible = true
            // A null key listener stops keyboard input but leaves the field clickable, so taps
            // still reach the click listeners.
            editText.keyListener = null
            editText.isClickable = true
            closeImage.isEnabled = false
        }
    }

    fun getEditText(): TextInputEditText = binding.editText

    fun hideProgress() {
        // Only the progress bar is hidden; the send button stays disabled until the text changes
        // again.
        loading = false
        binding.progressTop.isGone = true
    }

    fun setOnInputClickListener(listener: () -> Unit) {
        binding.apply {
            clickableView.setOnClickListener {
                listener()
            }

            editText.setOnFocusChangeListener(CommentFocusListener())
            editText.setOnClickListener {
                listener()
            }
        }
    }

    /**
     * Set the listener called when the send button is clicked
     */
    fun setOnSendListener(listener: (String) -> Unit) {
        binding.apply {
            closeImage.setOnClickListener {
                // The listener always gets trimmed text, so surrounding whitespace never reaches
                // it.
                listener(getEditText().text.toString().trim())
            }
        }
    }

    fun bindUser(user: User) {
        binding.apply {
            userAvatar.apply {
                loadImage(this, user.image.toString(), error = R.drawable.ic_avatar_error)
            }

            levelBadge.apply {
                isVisible = !user.gamification?.level_image.isNullOrEmpty()
                loadImage(this, user.gamification?.level_image.toString(), ImageView.ScaleType.FIT_CENTER)
            }

        }
    }

    fun showProgress() {
        binding.progressTop.isVisible = true
        loading = true
        binding.closeImage.isEnabled = false
    }

    /** The text field (getEditText() under a property name). */
    val editText: TextInputEditText
        @JvmName("editTextView") get() = binding.editText

    /** Shows [user]'s avatar and level beside the field. */
    fun setUser(user: User) = bindUser(user)

    /** Ends the sending state: the progress goes and the field takes text again. */
    fun hideLoading() = hideProgress()

    /** A send failed; the message is shown by the screen, the input leaves its sending state. */
    fun showError() = hideProgress()

    /** Back to the plain state, keeping the typed text. */
    fun reset() = hideProgress()

    /** The reply target lives in the screen; the input itself only drops its sending state. */
    fun clearReply() = hideProgress()

    /** [listener] runs on a tap of the field. */
    fun setOnCommentListener(listener: () -> Unit) = setOnInputClickListener(listener)

    /** [listener] gets the trimmed text when send is tapped. */
    fun setOnReplyListener(listener: (String) -> Unit) = setOnSendListener(listener)

    /** Starts with the send button off until text is typed. */
    fun setup() {
        binding.closeImage.isEnabled = false
    }

    init {
        binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)
        binding.editText.addAfterTextChangedListener {
            val text = binding.editText.text.toString().trim()
            binding.closeImage.apply {
                // The send button is live only for non-blank text outside a loading state, so
                // whitespace-only input can never be sent.
                isEnabled = text.isNotEmpty() && !loading
                setImageResource(if (isEnabled) R.drawable.btn_send_enabled else R.drawable.btn_send_disabled)
            }
            // While loading, any text that gets typed is wiped at once, so nothing can be entered
            // until hideProgress resets the flag.
            if (loading && text.isNotEmpty()) clearText() // Clear text/ New text available
        }
        // Attribute index 0 sets the background color, with a fallback color when the attribute is
        // absent.
        context.obtainStyledAttributes(attrs, Styleables.CommentInput, 0, 0).apply {
            try {
                binding.root.setBackgroundColor(
                    getColor(
                        0,
                        ContextCompat.getColor(context, R.color.background_comment_input)
                    )
                )
            } finally {
                // The typed array is recycled even if reading the color throws.
                recycle()
            }
        }
    }
}
