package dialogs

/**
 * The options bottom sheet (BottomSheetDialogFragment) as the host of its option adapters
 * (OptionGridAdapter, OptionListAdapter): the screen that shows a BottomSheetDialogRequest.
 */
interface OptionHost
