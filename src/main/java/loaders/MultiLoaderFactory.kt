package loaders

/** The registry a loader factory may take other loaders from. */
interface MultiLoaderFactory
