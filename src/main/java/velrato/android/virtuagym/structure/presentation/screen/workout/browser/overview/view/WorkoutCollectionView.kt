package velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view

/**
 * The overview fragment names the collection row view WorkoutCollectionView; it is CollectionView.
 */
typealias WorkoutCollectionView = CollectionView
