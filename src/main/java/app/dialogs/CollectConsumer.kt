package app.dialogs

/**
 * The clear-data dialog's model holds one (ClearDataViewModel.repository); nothing in the app calls
 * a member of it yet, so it has none.
 */
internal class CollectConsumer
