package loaders

/** Builds a resource loader, possibly from the loaders [factory] holds. */
interface LoaderFactory {
    fun build(factory: MultiLoaderFactory?): ResourceLoader
}
