package dialogs

import com.garreno.persistence.model.BottomSheetDialogOption

/** The options bottom sheet (BottomSheetDialogFragment): told which option a row handed over. */
interface OptionSelectionListener {
    fun onOptionSelected(option: BottomSheetDialogOption)
}
